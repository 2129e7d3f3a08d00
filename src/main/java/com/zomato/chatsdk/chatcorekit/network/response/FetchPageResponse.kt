package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import java.io.Serializable

/** The chat server's item selection page (user/bot/fetch-page): its title, options and submit button. JSON keys a guess. */
class FetchPageResponse(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("options") @Expose val options: List<ZiaOptionData>? = null,
    @SerializedName("submitButton") @Expose val submitButton: ActionableButton? = null,
) : Serializable
