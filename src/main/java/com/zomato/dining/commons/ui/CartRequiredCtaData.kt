package com.zomato.dining.commons.ui

import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * An offer card that asks for something in the cart first; a tap runs its click action.
 */
class CartRequiredCtaData(
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
) : Serializable
