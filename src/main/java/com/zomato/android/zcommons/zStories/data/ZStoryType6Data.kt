package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/** A type 6 story page: layered parallax images under a top image, a button, its duration. */
class ZStoryType6Data(
    @SerializedName("top_image") @Expose val topImage: String? = null,
    @SerializedName("parallax_images") @Expose val parallaxImage: List<ParallaxImageData>? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
    /** Seconds. */
    @SerializedName("duration") @Expose val duration: Long? = null,
    @SerializedName("disable_animation_effect") @Expose val isAnimationEffectDisabled: Boolean? = null,
    /** An action (an API call) that records that the page was seen. */
    @SerializedName("index_tracking_data") @Expose val indexTrackingData: ActionItemData? = null
) : BaseTrackingData() {

    class ParallaxImageData(
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("should_ignore_parallax") @Expose val shouldIgnoreParallax: Boolean? = null
    ) : Serializable
}
