package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.io.Serializable

/**
 * Every parameter has a default, so the class can be built with no arguments, and a data class
 * compares and copies all six properties, including the mutable ones.
 */
data class VideoSnippetDataType7(
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("video")
    @Expose
    val videoData: NetworkVideoData? = null,
    var mediaFilePaths: List<String> = arrayListOf(),
    var directoryHost: String = "asset:///",
    var playWhenReady: Boolean = false
): UniversalRvData, Serializable
