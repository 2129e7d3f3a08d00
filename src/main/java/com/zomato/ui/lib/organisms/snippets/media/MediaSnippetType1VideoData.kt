package com.zomato.ui.lib.organisms.snippets.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class MediaSnippetType1VideoData(
    @Expose @SerializedName("set_from") val setFrom: Any? = null,
    @Expose @SerializedName("aspect_ratio") val aspectRatio: Float? = null
) : BaseSnippetData(), UniversalRvData
