/*
 * Serializable card-recache input: amount, card, and flow options that default to false or empty
 * strings.
 */
package payments.zomato.paymentkit.cards.recachecard.model

import java.io.Serializable

import payments.zomato.paymentkit.cards.ZCard

data class CardRecacheModel(
    val amount: String?,
    val zCard: ZCard, val isTokenisationFlow: Boolean = false,
    val verifyFlowType: String = "",
    val source: String = "") : Serializable
