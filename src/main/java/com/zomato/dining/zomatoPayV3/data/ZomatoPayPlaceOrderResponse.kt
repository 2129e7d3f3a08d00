package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The answer of the pay cart's make-payment call: an action to run once paid, which then takes
 * the place of polling the payment's status (key guessed).
 */
class ZomatoPayPlaceOrderResponse(
    @Expose @SerializedName("post_payment_click_action") val postPaymentClickAction: ActionItemData? = null
) : Serializable
