/*
 * Pairs a part number with its etag string, serialized by Gson under the keys partNumber and etag.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CompleteUploadedPart(
    @SerializedName("partNumber")
    @Expose
    val partNumber: Int,
    @SerializedName("etag")
    @Expose
    val etag: String
) : Serializable
