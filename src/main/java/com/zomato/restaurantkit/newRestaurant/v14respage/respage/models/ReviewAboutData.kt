/*
 * Describes an about block made of a title, an image and a background gradient, all optional and
 * null by default.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Implements Serializable, so each non-null property value must itself be serializable for Java
 * serialization to succeed.
 */
data class ReviewAboutData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null
) : Serializable
