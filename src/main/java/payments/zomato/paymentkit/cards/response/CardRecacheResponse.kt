package payments.zomato.paymentkit.cards.response

import java.io.Serializable

/**
 * The card vault's answer to a saved card's CVV being cached again; its screen acts on the call's
 * outcome alone.
 */
class CardRecacheResponse : Serializable
