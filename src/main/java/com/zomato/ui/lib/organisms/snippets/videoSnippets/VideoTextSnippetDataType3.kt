/*
 * A minimal video snippet with a title, a description and media read from the "media" key.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * It is a data class, so two instances with equal fields compare equal. Unlike its sibling types,
 * it extends BaseSnippetData without implementing UniversalRvData.
 */
data class VideoTextSnippetDataType3(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("description")
    @Expose
    val description: TextData? = null,
    @SerializedName("media")
    @Expose
    val video: NetworkVideoData? = null
): BaseSnippetData()
