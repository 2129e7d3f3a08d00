package com.zomato.ui.lib.data.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An audio clip to play.
 */
data class AudioMediaData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("duration") val duration: Long? = null
) : Serializable
