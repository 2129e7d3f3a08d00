package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A chat's message input limits: characters per message (and whether to show the count), input lines, and the text below the box. */
data class MessageInputSnippetConfig(
    @Expose @SerializedName("send_message_char_limit") val sendMessageCharLimit: Int? = null,
    @Expose @SerializedName("should_show_char_count") val shouldShowCharCount: Boolean? = null,
    @Expose @SerializedName("max_input_lines") val maxInputLines: Int? = null,
    @Expose @SerializedName("min_input_lines") val minInputLines: Int? = null,
    @Expose @SerializedName("bottom_text") val bottomText: TextData? = null,
) : Serializable
