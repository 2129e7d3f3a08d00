package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How a video plays: flags are 1 for on and 0 for off; bitrates in bits per second.
 */
data class VideoConfig(
    @Expose @SerializedName("autoplay") var autoplay: Int? = null,
    @Expose @SerializedName("has_audio") var hasAudio: Int? = null,
    @Expose @SerializedName("show_mute") var showMute: Int? = null,
    @Expose @SerializedName("show_seekbar") var showSeekbar: Int? = null,
    @Expose @SerializedName("force_full_screen") var forceFullScreen: Int? = null,
    @Expose @SerializedName("start_video_time") var startVideoTime: Int? = null,
    @Expose @SerializedName("initial_bitrate") var initialBitrate: Long? = null,
    @Expose @SerializedName("max_bitrate") var maxBitrate: Long? = null,
    @Expose @SerializedName("expandable") var expandable: Int? = null,
    @Expose @SerializedName("orientation") var orientation: Int? = null,
    @Expose @SerializedName("should_cache") var shouldCache: Boolean? = null
) : Serializable
