package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The action a bot option's answer carries back: its type ("text", "stepper", "call"…) and its content. */
data class ZiaOptionInputRequestAction(
    @SerializedName("type") @Expose val type: String?,
    @SerializedName("content") @Expose val content: Any?,
) : Serializable

/** A stepper option's answer: the count picked. */
data class ZiaStepperRequestActionContent(@SerializedName("count") @Expose val count: Int) : Serializable

/** A text box option's answer: the text typed. */
data class ZiaTextBoxRequestActionContent(@SerializedName("text") @Expose val text: String) : Serializable
