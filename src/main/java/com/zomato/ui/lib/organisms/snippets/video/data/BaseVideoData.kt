package com.zomato.ui.lib.organisms.snippets.video.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class BaseVideoData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("snippet_video_config") val snippetVideoConfig: Any? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("full_screen_video_config") val fullScreenVideoConfig: Any? = null,
    @Expose @SerializedName("thumbnail") val thumbnail: ImageData? = null,
    @Expose @SerializedName("is_playing") var isPlaying: Boolean? = null,
    @Expose @SerializedName("base_tracking") val baseTrackingData: Any? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
