package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * What the bot expects back for a question: the messages it waits for and the options the user may
 * pick, sent with the user's answer (and kept with a queued message until it goes out).
 */
data class BotAnswerBluePrint(
    @SerializedName("expectedMessages")
    @Expose
    val expectedMessages: List<ExpectedMessages>?,
    @SerializedName("options")
    @Expose
    val options: List<Options>?
) : Serializable
