package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * The page's header: its background (media, gradient or colour), a video or image on top, whether
 * the top snippets fill it, and how far (dp) the list overlaps it. The keys are guesses.
 */
class PageHeaderData : Serializable {
    @Expose @SerializedName("bg_media") var bgMedia: Media? = null
    @Expose @SerializedName("bg_gradient") var bgGradient: GradientColorData? = null
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null
    @Expose @SerializedName("top_video") var topVideoData: TopVideoData? = null
    @Expose @SerializedName("top_image") var topImageData: ImageData? = null
    @Expose @SerializedName("fill_top_snippets") var fillTopSnippets: Boolean? = null
    @Expose @SerializedName("bottom_offset") var bottomOffset: Float? = null
    @Expose @SerializedName("should_round_corner_in_header") var shouldRoundCornerInHeader: Boolean? = null

    /** The video on top of the header. */
    class TopVideoData : Serializable {
        @Expose @SerializedName("media") var media: Media? = null
    }
}
