package payments.zomato.paymentkit.makePayment

/** How a make-payment call ended; the names are the server's statuses. */
enum class PaymentCompleteStatus {
    success,
    failed,
    pending,
    unknown,
}
