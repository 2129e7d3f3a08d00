/*
 * Describes a file by its key and content type.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MediaFile(
    @SerializedName("key")
    @Expose
    val key: String,
    @SerializedName("contentType")
    @Expose
    val contentType: String
) : Serializable {

    /**
     * mediaUri sits outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var mediaUri: String? = null
}
