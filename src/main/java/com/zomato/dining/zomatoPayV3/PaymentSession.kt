package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentView
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.models.PaymentInstrument

/**
 * What one pay cart's screens share while it is open: the picked instrument (the refreshes send
 * it), the payments SDK's data, the helper's saved session data and the helper. The cart screen
 * clears it when it goes; the next cart starts a new one.
 */
class PaymentSession {
    var instrument: PaymentInstrument? = null
    var sdkData: GenericPaymentSdkData? = null
    var sessionData: Any? = null
    var paymentHelper: ZomatoPayV2PaymentView? = null

    companion object {
        @JvmField
        var session: PaymentSession? = null

        @JvmStatic
        fun getInstance(): PaymentSession? {
            if (session == null) {
                session = PaymentSession()
            }
            return session
        }
    }
}
