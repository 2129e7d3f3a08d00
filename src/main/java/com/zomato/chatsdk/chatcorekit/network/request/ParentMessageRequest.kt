/*
 * Gson-mapped reference to a parent message, sent as a single internalMessageId string key.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParentMessageRequest(
        @Expose @SerializedName("internalMessageId") val internalMessageId: String
) : Serializable
