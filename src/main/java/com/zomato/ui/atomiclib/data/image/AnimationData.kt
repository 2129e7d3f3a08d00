package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A Lottie animation: where to load it from, its size and how often it repeats. */
open class AnimationData(
    @Expose @SerializedName("url") var url: String? = null,
    @Expose @SerializedName("repeat_count") var repeatCount: Int? = null,
    @Expose @SerializedName("width") var width: String? = null,
    @Expose @SerializedName("height") var height: String? = null,
    @Expose @SerializedName("height_ratio") var heightRatio: Float = 1f,
    @Expose @SerializedName("image_name") var imageName: String? = null,
    @Expose @SerializedName("repeat") var repeat: Boolean? = null,
    @Expose @SerializedName("color") var colorData: ColorData? = null,
    @Expose @SerializedName("fallback_image") var fallbackImage: ImageData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null
) : Serializable {
    @Transient
    var currentState: Int? = null

    /** Whether the animation plays when bound; null counts as yes. */
    @Expose @SerializedName("animate")
    var animate: Boolean? = null

    /** How many times the animation has played since it last started. */
    @Transient
    var lottiePlayedCount: Int? = null

    /** True when there is an animation to play. */
    fun shouldPlayLottie(): Boolean = !url.isNullOrBlank() || !imageName.isNullOrBlank()
}
