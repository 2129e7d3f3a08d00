package com.zomato.ui.lib.organisms.snippets.video.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class VideoViewFullscreenData(
    @Expose @SerializedName("is_fullscreen") var isFullscreen: Boolean? = null
) : BaseSnippetData(), UniversalRvData
