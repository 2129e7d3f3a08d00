package com.zomato.ui.lib.organisms.snippets.video.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class VideoViewStrokeData(
    @Expose @SerializedName("make_corners_rounded") val makeCornersRounded: Any? = null,
    @Expose @SerializedName("show_stroke") val showStroke: Boolean? = null
) : BaseSnippetData(), UniversalRvData
