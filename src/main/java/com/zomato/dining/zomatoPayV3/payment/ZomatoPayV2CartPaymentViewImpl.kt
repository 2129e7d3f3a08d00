/*
 * Cart payment helper that also serves as the payment view; on dismiss it first copies its session
 * data onto the PaymentSession singleton.
 */
package com.zomato.dining.zomatoPayV3.payment

import android.content.Context
import com.zomato.dining.zomatoPayV3.PaymentSession
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV2Fetcher
import java.lang.ref.WeakReference

class ZomatoPayV2CartPaymentViewImpl(
    context: WeakReference<Context>,
    fetcher: ZomatoPayV2Fetcher
) : ZomatoPayV2CartPaymentHelperImpl(context, fetcher), ZomatoPayV2PaymentView {

    override fun dismiss() {
        // Runs before super.dismiss(), and the ?. skips it when getInstance() returns null.
        PaymentSession.getInstance()?.sessionData = sessionData
        super.dismiss()
    }

    override fun onPaymentFinished() {
    }
}
