package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

/** What a row of the payment options list stands for, and so what its option object is. */
enum class PaymentOptionType {
    PAYMENT_METHOD_OBJECT,
    CARD,
    BANK,
    WALLET,
    UPI,
    UPI_COLLECT,
    BANK_TRANSFER,
    PAY_ON_DELIVERY
}
