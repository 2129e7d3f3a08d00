package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.ChatInputFieldTypeDeserializer
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One field of a chat form (ChatInputFieldTypeDeserializer's keys): its type and question id, the
 * title, help and error texts, whether it may stay empty, and its content by type (text, media,
 * date range, radio). [touched] is set once the user has changed it.
 */
@JsonAdapter(ChatInputFieldTypeDeserializer::class)
class BaseChatInputField(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("question_id") @Expose val id: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("error_text") @Expose val errorText: TextData? = null,
    @SerializedName("mandatory_error_text") @Expose val mandatoryErrorText: TextData? = null,
    @SerializedName("help_text") @Expose val helpText: TextData? = null,
    @SerializedName("is_optional") @Expose val isOptional: Boolean? = null,
    @SerializedName("content") @Expose val content: Any? = null,
    var touched: Boolean? = null,
) : Serializable
