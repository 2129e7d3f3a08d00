/*
 * Names an option id and a message type, with companion constants for the text_message type and
 * option ids 0 and 1.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExpectedMessages(
    @SerializedName("optionId")
    @Expose
    val optionId: Int,
    @SerializedName("type")
    @Expose
    val type: String
) : Serializable {

    companion object {
        const val TYPE_TEXT_MESSAGE = "text_message"
        const val OPTION_ID_ZERO: Int = 0
        const val OPTION_ID_ONE: Int = 1
    }

}
