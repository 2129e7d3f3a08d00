package com.zomato.ui.lib.organisms.snippets.video.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.NetworkVideoData

/** A video that shows only the controls its config allows (play, mute, full screen). */
open class VideoSelectiveControlsType1Data() : BaseVideoData(), AutoHideVideoData, VideoViewStrokeData, VideoViewFullscreenData {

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

    /** How long (ms) the viewer spent seeking in this video. */
    var totalSeekTime: Long = 0L
}
