package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The content of an "item_selection_v2" action: the header of the item selection page it opens
 * and the parameters its page request carries. JSON keys a guess.
 */
data class ItemSelectionV2ChatAction(
    @SerializedName("pageHeader") @Expose val pageHeader: String? = null,
    @SerializedName("apiParams") @Expose val apiParams: HashMap<String, String>? = null,
) : Serializable
