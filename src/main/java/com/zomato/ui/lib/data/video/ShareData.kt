package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What is shared: a title and a url.
 */
data class ShareData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("url") val url: String? = null
) : Serializable
