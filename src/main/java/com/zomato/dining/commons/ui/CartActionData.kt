package com.zomato.dining.commons.ui

import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * An offer card's cart buttons: the calls that add the offer to the cart and take it out.
 */
class CartActionData(
    @SerializedName("add_to_cart_url_action")
    val addToCartUrlAction: ActionItemData? = null,
    @SerializedName("remove_from_cart_url_action")
    val removeFromCartUrlAction: ActionItemData? = null,
) : Serializable
