package payments.zomato.paymentkit.cards.request

/** A saved card's token and the CVV typed for it, sent to cache the CVV again. */
class RecacheCardRequest(val cardToken: String, val cvv: String)
