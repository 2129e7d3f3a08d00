/*
 * Cart payment helper that is also told when payment finishes.
 */
package com.zomato.dining.zomatoPayV3.payment

interface ZomatoPayV2PaymentView : ZomatoPayV2CartPaymentHelper {
    fun onPaymentFinished()
}
