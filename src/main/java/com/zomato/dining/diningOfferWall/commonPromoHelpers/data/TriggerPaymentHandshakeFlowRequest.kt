/*
 * Mutable, serializable request holding a typed-promo flag, promo code, payment SDK data and a
 * success action; only the flag is non-nullable.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

data class TriggerPaymentHandshakeFlowRequest(
    var isTypedPromo: Boolean,
    var promoCode: String?,
    var paymentSdkData: String?,
    var successAction: ActionItemData?
) : Serializable
