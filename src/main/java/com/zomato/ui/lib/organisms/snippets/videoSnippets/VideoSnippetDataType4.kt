/*
 * Gson model of a type 4 video card: image, type, title, subtitle, network video, media,
 * background gradient and tap action. Every field is nullable and defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * clickAction overrides ClickActionProvider, and VideoSnippet passes it with videoData's id to the
 * click and impression callbacks. Equality here compares fields, but VideoSnippet's impression
 * check compares by identity, so an equal but new object reports again.
 */
data class VideoSnippetDataType4(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("video") val videoData: NetworkVideoData? = null,
    @Expose @SerializedName("media") val media: Media? = null,
    @Expose @SerializedName("bg_gradient") val bgGradientColorData: GradientColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
