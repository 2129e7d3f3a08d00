package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The length of an uploaded voice note or video, in seconds, as the media's metadata gives it. JSON key a guess. */
data class AudioAttributes(
    @Expose @SerializedName("duration") val duration: Int? = null
) : Serializable
