/*
 * Gson-mapped request body that pairs one conversationId with a list of SendMessageRequest
 * entries, so several messages travel in a single payload.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiMessageRequest(@Expose @SerializedName("conversationId") val conversationId: String,
                               @Expose @SerializedName("messages") val messages: List<SendMessageRequest>) : Serializable
