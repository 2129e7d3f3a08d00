/*
 * Wraps a list of PartFile entries under the JSON key parts; an empty list serializes as an empty
 * array.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PartFileBody(@Expose @SerializedName("parts") val parts: List<PartFile>
) : Serializable
