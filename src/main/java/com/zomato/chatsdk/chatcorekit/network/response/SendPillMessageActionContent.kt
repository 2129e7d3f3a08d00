package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A bubble's button that sends a pill's text as the user's message, tied to the message it answers. */
data class SendPillMessageActionContent(
    @SerializedName("message")
    val message: String? = null,
) : Serializable {
    /** The message whose button sent it. */
    var associatedInternalMessageId: String? = null
}
