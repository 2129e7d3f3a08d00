package payments.zomato.paymentkit.makePayment

/** Told how a make-payment call ended. */
interface PaymentCompleteListener {
    fun onPaymentComplete(response: MakePaymentResponse2)
}
