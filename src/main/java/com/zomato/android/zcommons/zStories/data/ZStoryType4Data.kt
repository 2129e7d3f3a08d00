package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.ContainerAnimationData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * A type 4 story page: its media (an image, or a video with its thumbnail) over its background
 * colour, shown for its duration (seconds); its stickers, its bottom container, the icons on its
 * right (share, more, a toggle with its text animation), its progress bar, the volume icons of a
 * video, the swipe-up hint, whether it moves on by itself; its tracking and the API call that
 * records that it was seen (isTracked: its impression was sent).
 */
data class ZStoryType4Data(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("right_icons_container") @Expose val rightIconsContainer: RightIconsContainer? = null,
    @SerializedName("tracking_data") @Expose val trackingDataList: List<TrackingData>? = null,
    @SerializedName("bg_color") @Expose val bgColorData: ColorData? = null,
    @SerializedName("media") @Expose val media: Media? = null,
    @SerializedName("duration") @Expose val duration: Long? = null,
    @SerializedName("sticker_data") @Expose val stickerData: List<StoryStickerData>? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: ZStoriesTopContainer? = null,
    @SerializedName("should_show_progress_bar") @Expose val shouldShowProgressBar: Boolean = false,
    @SerializedName("progress_bar") @Expose val progressBarData: ProgressBarData? = null,
    @SerializedName("center_on_icon") @Expose val centerOnIcon: IconData? = null,
    @SerializedName("center_off_icon") @Expose val centerOffIcon: IconData? = null,
    @SerializedName("swipe_up_animation") @Expose val swipeUpAnimationData: SwipeUpAnimationData? = null,
    @SerializedName("should_auto_scroll") @Expose val shouldAutoScroll: Boolean? = null,
    @SerializedName("index_tracking_data") @Expose val indexTrackingData: ActionItemData? = null
) : Serializable {

    @Transient
    var isTracked: Boolean = false

    data class RightIconsContainer(
        @SerializedName("share_icon") @Expose val shareIcon: IconData? = null,
        @SerializedName("more_icon") @Expose val moreIcon: IconData? = null,
        @SerializedName("toggle_button_container") @Expose val toggleButtonContainer: ToggleButtonContainer? = null
    ) : Serializable

    /** A toggle button and the animation of the text shown beside it. */
    data class ToggleButtonContainer(
        @SerializedName("toggle_button") @Expose val toggleButton: ToggleButtonData? = null,
        @SerializedName("animation") @Expose val animation: ContainerAnimationData? = null
    ) : Serializable

    /** The swipe-up hint: its animation ("y_axis_translate") and how many times it is shown at most. */
    data class SwipeUpAnimationData(
        @SerializedName("animation") @Expose val animationData: SwipeUpAnimation? = null
    ) : Serializable

    data class SwipeUpAnimation(
        @SerializedName("type") @Expose val containerAnimationType: String? = null,
        @SerializedName("config") @Expose val containerAnimationConfig: Config? = null
    ) : Serializable

    data class Config(
        @SerializedName("lifetime_show_count") @Expose val lifetimeShowCount: Int? = null
    ) : Serializable
}
