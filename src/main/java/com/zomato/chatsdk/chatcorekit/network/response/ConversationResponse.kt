package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A conversation the host hands to the chat screen: the MQTT channels of its user, of the
 * conversation and of its typing events. While one is missing the screen asks for a session.
 * JSON keys a guess.
 */
class ConversationResponse(
    @SerializedName("conversation_user_pubsub_info") @Expose val conversationUserPubsubInfo: PubsubInfo? = null,
    @SerializedName("conversation_pubsub_info") @Expose val conversationPubsubConfig: PubsubInfo? = null,
    @SerializedName("typing_events_pubsub_info") @Expose val typingEventsPubsubInfo: PubsubInfo? = null,
) : Serializable
