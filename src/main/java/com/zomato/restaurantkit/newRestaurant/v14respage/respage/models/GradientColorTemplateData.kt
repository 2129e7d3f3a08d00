/*
 * Pairs an id string with a gradient, one entry of the gradient_colors list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import java.io.Serializable

/**
 * Plain class: equality is by reference, not id.
 */
class GradientColorTemplateData(@SerializedName("id") @Expose val id: String, @SerializedName("gradient_object") @Expose val gradientColorData: GradientColorData): Serializable
