/*
 * Used as a function object (Any?) -> Unit that observes untyped resource values and maps each
 * Resource status onto TokenisationViewModel's LiveData. Loading shows progress. An error, or a
 * success whose body did not succeed, goes to showMessage. A good body hides progress, sets the
 * header, then replaces the list with the info snippet row followed by the titled card rows.
 */
package payments.zomato.paymentkit.tokenisation

import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

/**
 * Puts the tokenisation page's answer on the view model: the progress while it loads, then its
 * header and rows (the info snippet), or its message and popup when it did not succeed.
 */
internal class TokenisationDataObserver(
    private val viewModel: TokenisationViewModel,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Values that are not a Resource are ignored, with no state changed.
        val resource = value as? Resource<*> ?: return
        when (resource.status) {
            Resource.Status.LOADING -> viewModel.progressVisible.value = true
            Resource.Status.ERROR -> viewModel.showMessage(resource.message, null)
            Resource.Status.SUCCESS -> {
                val data = resource.data as? CardTokenisationResponse
                // Missing data, data of another type, or any status other than exactly "success"
                // counts as failure; the body's message wins over the resource's, and a popup is
                // passed only when a body exists.
                if (data == null || data.status != "success") {
                    viewModel.showMessage(data?.message ?: resource.message, data?.popup)
                } else {
                    viewModel.progressVisible.value = false
                    // A response without header data keeps the header shown before.
                    data.headerData?.let { viewModel.header.value = it }
                    // The list is replaced, not appended: an info snippet plus a titled section of
                    // two cards gives four rows, the info row, the header row and the two card
                    // rows.
                    viewModel.items.value = listOfNotNull(data.infoSnippetData?.let { PaymentItem.InfoSnippetItem(it) }) +
                        cardRows(data.cardsData)
                }
            }
        }
    }

    /** The cards to secure under their title: each a card row whose right icon starts its verification. */
    private fun cardRows(cardsData: CardsData?): List<PaymentItem> {
        // Entries whose card is null are dropped; null cardsData or a null list yields no card
        // rows.
        val cards = cardsData?.cards?.mapNotNull { it.card }.orEmpty()
        // If the weakly held context is gone, the rows get a null right icon rather than failing.
        val icon = viewModel.contextHolder.weakRefContext.get()?.getString(R.string.icon_font_chevron_right_large)
        // With no title there is no header row (its id is -1), but the cards still appear; a card
        // is enabled only when its status is 1.
        return listOfNotNull(cardsData?.title?.let { PaymentItem.TextHeaderItem(TextHeaderData(-1L, it)) }) + cards.map { card ->
            PaymentItem.PaymentOptionItem(PaymentOption(
                id = card.cardId.toLong(), imageUrl = card.imageUrl, title = card.cardName, subtitle = card.subtitle,
                subtitleColour = card.subtitleColor, description = card.description, descriptionColour = card.descriptionColor,
                rightIcon = icon, enabled = card.status == 1, optionType = PaymentOptionType.CARD, isLoading = false,
                action = null, optionObject = card,
                extras = ExtraData(tokenisationInfoData = card.tokenisationInfoData(), isTokenisationPageFlow = true),
            ))
        }
    }
}
