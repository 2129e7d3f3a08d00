package payments.zomato.paymentkit.basePaymentHelper

/** The steps of paying a cart's bill, in order: place the order, pay for it, poll its status; or check the instrument's eligibility. */
enum class PayBillStep {
    MAKE_ORDER,
    MAKE_PAYMENT,
    POLL_FOR_STATUS,
    ELIGIBLE_FOR_PAYMENT,
}
