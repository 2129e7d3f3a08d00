package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One message sent to a conversation: its text (or a location's caption and point), the client's
 * id for it, the message it answers and the pill it was picked from. JSON keys a guess.
 */
data class SendMessageRequest(
    @Expose @SerializedName("conversationId") val data: String? = null,
    @Expose @SerializedName("message") val caption: String? = null,
    @Expose @SerializedName("messageId") val messageId: String? = null,
    @Expose @SerializedName("parentMessage") val parentMessage: ParentMessageRequest? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    @Expose @SerializedName("pillId") val pillId: String? = null,
    @Expose @SerializedName("clientId") val clientId: Int? = null,
) : Serializable
