package com.zomato.ui.lib.organisms.snippets.video.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.NetworkVideoData

/** A video with all its controls (play, seek bar, mute, full screen) as a list item. */
open class VideoAllControlsType1Data() : BaseVideoData(), AutoHideVideoData, VideoViewStrokeData, VideoViewFullscreenData {

    constructor(data: NetworkVideoData?) : this() {
        setFrom(data)
    }

    @Expose @SerializedName("auto_hide_controls")
    override var autoHideControls: Boolean = false

    @Expose @SerializedName("make_corners_rounded")
    override var makeCornersRounded: Boolean = false

    @Expose @SerializedName("show_stroke")
    override var showStroke: Boolean = false

    /** Whether it plays full screen. */
    var fullscreen: Boolean = false

    override val isFullscreen: Boolean
        get() = fullscreen

    /** The colour behind the thumbnail, as a colour int. */
    var thumbBackgroundColor: Int? = null
}
