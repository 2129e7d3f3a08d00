/*
 * Contract that a cart view model meets on top of the payment helper and payment live-event
 * interfaces. It exposes one-shot action and analytics events, checkout button and processing
 * state as LiveData, the payment instrument, and entry points for setting up and starting
 * payment-status polling.
 */
package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveEvents
import payments.zomato.paymentkit.models.PaymentInstrument

interface GenericCartViewModelApi : PaymentHelper, PaymentLiveEvents  {
    fun initPollParams(params: HashMap<String, Any>)
    fun startPaymentPolling(coroutineScope: CoroutineScope)
    val actionLiveData: SingleLiveEvent<ActionItemData>
    val checkoutButtonLiveData: LiveData<GenericCartButton.GenericCartButtonData?>
    val processingLiveData: LiveData<Boolean>
    val analyticsEvents: SingleLiveEvent<Map<String, String?>>
    val paymentInstrument: PaymentInstrument
}
