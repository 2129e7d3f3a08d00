/*
 * Declares the cart payment helper contract, extending the payment kit's helper and live-event
 * interfaces with cart button state, a coroutine scope setter, one-shot events for payment params
 * and actions, the chosen payment instrument, and a setter for payment params.
 */
package com.zomato.dining.zomatoPayV3.payment

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveEvents
import payments.zomato.paymentkit.models.PaymentInstrument

interface ZomatoPayV2CartPaymentHelper : PaymentHelper, PaymentLiveEvents {
    val cartButtonData: LiveData<GenericCartButton.GenericCartButtonData>?
    fun setCoroutineScope(scope: CoroutineScope)
    /**
     * SingleLiveEvent hands each value to observers once, so a param map is not replayed after a
     * configuration change.
     */
    val paymentParamsEvent: SingleLiveEvent<Map<String, String>>?
    val actionEvent: SingleLiveEvent<ActionItemData?>?
    val paymentInstrument: PaymentInstrument?
    fun setPaymentParams(params: HashMap<String, String>?)
}
