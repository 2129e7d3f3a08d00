package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reply to the bot's message: the message's client id, its conversation, text and the bot's blueprint. */
data class ZiaSubmitRequest(
    @SerializedName("messageId") @Expose val messageId: String? = null,
    @SerializedName("conversationId") @Expose val conversationId: String? = null,
    @SerializedName("text") @Expose val text: String? = null,
    @SerializedName("botAnswerBluePrint") @Expose val botAnswerBluePrint: BotAnswerBluePrint? = null,
) : Serializable
