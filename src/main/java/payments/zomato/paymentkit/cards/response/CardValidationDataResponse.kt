package payments.zomato.paymentkit.cards.response

import java.io.Serializable

/**
 * The rules a new card's number is checked against (nothing reads them yet).
 */
class CardValidationDataResponse : Serializable
