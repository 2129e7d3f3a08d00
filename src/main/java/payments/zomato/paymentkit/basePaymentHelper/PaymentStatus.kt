/*
 * Payment state fields; only paymentsConfigParams has a default, returning null, so implementers
 * may skip it.
 */
package payments.zomato.paymentkit.basePaymentHelper

interface PaymentStatus {
    val status: String?
    val orderID: String?
    val message: String?
    val paymentHash: String?
    val paymentFailureData: CartPaymentFailureData?
    val paymentsConfigParams: String?
        get() = null
}
