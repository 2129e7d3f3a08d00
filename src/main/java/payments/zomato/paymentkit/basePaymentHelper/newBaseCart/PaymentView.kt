package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

/**
 * The payment side of a cart page; a cart hands it on to its [PaymentViewImpl] by delegation.
 */
interface PaymentView
