/*
 * Receives the payment kit's result for a promo handshake and reports it back through
 * CommonPromoHelper. showLoading turns the promo's loading state on. Every handshake outcome turns
 * it off first, then publishes a result: success publishes the selected promo with the chosen
 * instrument, failure posts the returned intent with 980 to intentResult, and cancellation
 * publishes the promo without an instrument.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.TriggerPaymentHandshakeFlowRequest
import payments.zomato.paymentkit.makePayment.PromoSelectionCallback
import payments.zomato.paymentkit.models.PromoPaymentSelection

class PromoHandshakeCallback(
    val helper: CommonPromoHelper,
    private val request: TriggerPaymentHandshakeFlowRequest
) : PromoSelectionCallback {

    override fun onHandshakeResult(selection: PromoPaymentSelection) {
        // A null promo code is passed as an empty string, so the state update always gets a
        // non-null code.
        helper.updatePromoState(request.promoCode ?: "", request.isTypedPromo, false)

        // A selection that is neither Success nor Failure only clears loading.
        if (selection is PromoPaymentSelection.Success) {
            helper.selectedPromo.setValue(
                CommonSelectedPromoModel(
                    promoCode = request.promoCode,
                    paymentSdkData = request.paymentSdkData,
                    paymentInstrument = selection.instrument,
                    paymentMethodChangeSource = "promo",
                    paymentMethodChangeSubSource = "auto"
                )
            )
        } else if (selection is PromoPaymentSelection.Failure) {
            helper.intentResult.setValue(
                Pair(
                    selection.intent,
                    980
                )
            )
        }
    }

    override fun onHandshakeCancelled() {
        helper.updatePromoState(request.promoCode ?: "", request.isTypedPromo, false)

        // Cancelling still selects the promo with its SDK data, so the caller receives a result
        // rather than waiting.
        helper.selectedPromo.setValue(
            CommonSelectedPromoModel(
                promoCode = request.promoCode,
                paymentSdkData = request.paymentSdkData
            )
        )
    }

    fun showLoading() {
        helper.updatePromoState(request.promoCode ?: "", request.isTypedPromo, true)
    }
}
