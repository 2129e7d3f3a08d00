/*
 * Wraps a list of MediaFile entries under the JSON key files.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MediaFileBody(
    @SerializedName("files")
    @Expose
    val files: List<MediaFile>
) : Serializable
