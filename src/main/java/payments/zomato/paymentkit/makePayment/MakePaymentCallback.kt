package payments.zomato.paymentkit.makePayment

import payments.zomato.paymentkit.models.UserDefaultPaymentResult

/** Told the user's default payment method, or that it could not be fetched. */
interface MakePaymentCallback {
    fun onPaymentResult(result: UserDefaultPaymentResult)
    fun onPaymentFailed()
}
