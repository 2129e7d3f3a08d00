/*
 * Mutable holder for a promo code and payment selection, including the payment instrument and
 * change sources; every field is nullable and defaults to null, and the class is open for
 * subclassing.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import java.io.Serializable

import payments.zomato.paymentkit.models.PaymentInstrument

open class CommonSelectedPromoModel(
    var promoCode: String? = null,
    var paymentSdkData: String? = null,
    var paymentInstrument: PaymentInstrument? = null,
    var paymentMethodChangeSource: String? = null,
    var paymentMethodChangeSubSource: String? = null
) : Serializable {

    companion object {
        /**
         * Compile-time constant, so it is inlined into every caller.
         */
        const val SELECTED_PROMO_INIT_MODEL = "selected_promo_init_model"
    }
}
