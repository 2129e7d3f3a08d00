package payments.zomato.paymentkit.makePayment

import payments.zomato.paymentkit.models.PromoPaymentSelection

/** Told how a promo's payment handshake ended: a selection, or that the user backed out. */
interface PromoSelectionCallback {
    fun onHandshakeResult(selection: PromoPaymentSelection)
    fun onHandshakeCancelled()
}
