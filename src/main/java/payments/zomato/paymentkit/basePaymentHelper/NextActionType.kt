package payments.zomato.paymentkit.basePaymentHelper

/** What the cart's button does next: add or change the payment method, or place the order (after offering to cancel). */
enum class NextActionType {
    ADD_PAYMENT,
    CHANGE_PAYMENT,
    PLACE_ORDER,
    SHOW_CANCEL_AND_PLACE_ORDER,
}
