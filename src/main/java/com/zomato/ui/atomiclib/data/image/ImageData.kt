package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * An image as the server sends it: its url (or encoded data, or Lottie animation), size or aspect
 * ratio, shape, scale, border, filter and the colour shown while it loads.
 */
open class ImageData(
    @Expose @SerializedName("url") var url: String? = null,
    @Expose @SerializedName("aspect_ratio") var aspectRatio: Float? = null,
    @Expose @SerializedName("width") var width: Int? = null,
    @Expose @SerializedName("height") var height: Int? = null,
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("scale_type") var scaleType: ScaleType? = null,
    @Expose @SerializedName("animation") var animationData: AnimationData? = null,
    @Expose @SerializedName("border") var border: Border? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("placeholder_color") var placeHolderColor: ColorData? = null,
    @Expose @SerializedName("filter") var imageFilter: ImageFilter? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("encoded_data") var encodedData: String? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("content_description") var contentDescription: AccessibilityVoiceOverData? = null,
    @Expose @SerializedName("crossfade_config") var crossFadeConfig: CrossFadeConfigData? = null,
    @Expose @SerializedName("cache_key") var cacheKey: String? = null,
    @Expose @SerializedName("bg_color_hex") var backgroundColorHex: String? = null,
    @Expose @SerializedName("gradient") var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("media_key") var mediaKey: String? = null,
    @Expose @SerializedName("overlay_text") var overlayText: TextData? = null,
    @Expose @SerializedName("overlay_icon") var overlayIcon: IconData? = null,
) : BaseTrackingData() {

    /** Whether a tap on the image expands it, and whether it is expanded now. */
    @Expose @SerializedName("should_expand") var shouldExpand: Boolean? = null
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null

    /** The image's start offset in dp; a negative one shifts it out to the start. */
    @Expose @SerializedName("leading_offset") var imageLeadingOffset: Int? = null

    /** The image's end offset in dp; the card beside it moves back by as much. */
    @Expose @SerializedName("trailing_offset") var imageTrailingOffset: Int? = null

    /** A fixed size for the view, set on the device; not parsed. */
    @Transient
    var imageDimensionInterface: ImageDimensionInterface? = null

    companion object {
        /** Height for a width from the aspect ratio (width / height), or the width when none. */
        @JvmStatic
        fun computeImageHeight(imageData: ImageData?, width: Int): Int =
            imageData?.aspectRatio?.takeIf { it > 0 }?.let { (width / it).toInt() } ?: width

        @JvmStatic
        fun computeImageWidth(imageData: ImageData?, height: Int): Int =
            imageData?.aspectRatio?.takeIf { it > 0 }?.let { (height * it).toInt() } ?: height
    }
}
