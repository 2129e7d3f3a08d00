package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import payments.zomato.paymentkit.cards.TokenisationInfoData
import java.io.Serializable

/**
 * What a card row carries besides its texts: the card's tokenisation label, and whether the row
 * stands on the tokenisation page (where the whole row, not its label, takes the tap).
 */
data class ExtraData(
    val tokenisationInfoData: TokenisationInfoData? = null,
    val isTokenisationPageFlow: Boolean = false,
) : Serializable
