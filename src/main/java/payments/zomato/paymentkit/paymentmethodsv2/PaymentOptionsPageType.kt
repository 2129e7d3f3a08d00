package payments.zomato.paymentkit.paymentmethodsv2

/** What the payment options page is opened for: picking a method to pay with, or managing the saved ones. */
enum class PaymentOptionsPageType {
    SELECT,
    MANAGE
}
