package payments.zomato.paymentkit.tokenisation

import java.io.Serializable

/** What the tokenisation screens open with: the order and its source, and the country and service the cards are for. */
data class TokenisationInitData(
    val orderId: String? = null,
    val source: String? = null,
    val countryID: String? = null,
    val serviceType: String? = null,
) : Serializable
