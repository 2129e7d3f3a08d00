/*
 * Empty PaymentView implementation, usable as DelegatingCart's payments delegate.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

class PaymentViewImpl : PaymentView {
    companion object {}
}
