/*
 * Non-null card id and new name sent when renaming a card.
 */
package payments.zomato.paymentkit.cards.editcard.model

data class CardEditRequest(
    val cardID: Int,
    val cardName: String,
)
