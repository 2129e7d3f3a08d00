package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The items of an order: a title, one row per item and what a tap on the card does.
 */
data class OrderItemsCardData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("items") val items: List<TextData>? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable
