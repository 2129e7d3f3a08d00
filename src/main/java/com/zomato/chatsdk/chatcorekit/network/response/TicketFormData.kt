package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** One form of a chat's form sheet: its id, the header above it and its fields in order. */
class TicketFormData(
    @SerializedName("form_id") @Expose val formId: String? = null,
    @SerializedName("header_text") @Expose val headerText: TextData? = null,
    @SerializedName("input_fields") @Expose val inputFields: List<BaseChatInputField>? = null,
) : Serializable
