/*
 * Immutable, serializable pair of payment method type strings, both nullable, whose Gson JSON
 * names come from DiningPromoInitModel constants.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentDetails(
    @SerializedName(DiningPromoInitModel.PAYMENT_METHOD_TYPE)
    @Expose
    val paymentMethodType: String? = null,
    @SerializedName(DiningPromoInitModel.PAYMENT_METHOD_TYPE_FOR_PROMO)
    @Expose
    val paymentMethodTypeForPromo: String? = null
) : Serializable
