/*
 * Wraps the gradient_colors JSON list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plain class, so equality is by reference, not by list contents.
 */
class GradientColorListTemplateData(
    @SerializedName("gradient_colors") @Expose
    val gradientColorList: List<GradientColorTemplateData>
) : Serializable
