package com.zomato.restaurantkit.newRestaurant.initialise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.io.Serializable

/** The animation played on the restaurant page's social (bookmark) button when it is tapped. */
data class SocialButtonAnimationConfig(
    @Expose @SerializedName("animation") val animationData: AnimationData? = null,
) : Serializable
