package payments.zomato.paymentkit.tokenisation

import java.io.Serializable

/**
 * The saved cards the tokenisation sheet asks consent for (nothing reads them yet).
 */
class CardsData : Serializable
