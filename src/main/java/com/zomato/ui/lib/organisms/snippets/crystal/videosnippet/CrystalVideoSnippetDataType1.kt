/*
 * Holds the server JSON of a video card, mapped by Gson through the @SerializedName keys, plus
 * view-side playback flags. The @Transient vars are not read from the JSON, so each freshly parsed
 * object starts at 0 and false. The view writes them as the video plays and reads them back when
 * it binds the same object again. The nested VideoData carries the media itself, with its own
 * texts, icon and sound setting.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * Crystal video card: a header (image, title, subtitle, button) over a video. The playback state
 * (position, duration, paused, ended) is kept here so a recycled view resumes where it was.
 */
data class CrystalVideoSnippetDataType1(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("video_data") val videoData: VideoData? = null,
    @Expose @SerializedName("snippet_bg_color") val snippetBgColor: ColorData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Zero until the view sets it. Nothing in this class reads it or keeps it in step with
     * currentVideoPosition.
     */
    @Transient var totalVideoDuration: Long = 0L
    /**
     * The point to resume playback from when the item is bound again. It starts at 0, so a newly
     * parsed card plays from the start.
     */
    @Transient var currentVideoPosition: Long = 0L
    /**
     * Set independently of isPaused. Nothing here resets one flag when the other changes.
     */
    @Transient var hasPlaybackEnded: Boolean = false
    @Transient var isPaused: Boolean = false
    /**
     * Both flags are false after parsing. They are plain vars with no checks, so whoever sets them
     * must also clear them.
     */
    @Transient var videoProgressBarAnimating: Boolean = false
    @Transient var isCurrentlyBeingViewed: Boolean = false

    /**
     * isSoundEnabled is the only var in VideoData, so the sound setting can change after parsing.
     * Null means the key was absent.
     */
    data class VideoData(
        @Expose @SerializedName("media") val media: Media? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
        @Expose @SerializedName("is_sound_enabled") var isSoundEnabled: Boolean? = null
    ) : Serializable
}
