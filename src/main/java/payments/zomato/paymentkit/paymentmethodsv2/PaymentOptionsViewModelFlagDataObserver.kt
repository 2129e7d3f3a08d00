/*
 * Applies the title and subtitle from a country-details response to the payment list. Both strings
 * are stored on listCurator. Then every ExpandableOptionItem in optionItemsSource is replaced with
 * a copy of its option that carries those strings, and the result is published to optionItems. A
 * null data, initSdkResponse or source list leaves everything unchanged, and the response status
 * is never examined.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.initializesdk.InitSdkResponse
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.ListItem
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption

class PaymentOptionsViewModelFlagDataObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<InitSdkResponse.CountryDetailsResponse>) -> Unit {
    override fun invoke(
        responseContainer: Resource<InitSdkResponse.CountryDetailsResponse>
    ) {
        val data = responseContainer.data

        if (data != null) {
            val initSdkResponse = data.initSdkResponse
            if (initSdkResponse != null) {
                viewModel.listCurator.titleText = initSdkResponse.title
                viewModel.listCurator.subtitleText = initSdkResponse.subtitle

                viewModel.optionItemsSource.value?.let { items ->
                    val itemsCopy = viewModel.optionItems
                    // Writing into a new mutable list keeps the list held by optionItemsSource
                    // unmodified.
                    val result = items.toMutableList()
                    for (payOption in result) {
                        if (payOption is ListItem.ExpandableOptionItem) {
                            val item = payOption.option
                            // Every argument is copied from the existing option except the two
                            // after errorMessage, which take initSdkResponse's subtitle and then
                            // its title.
                            val flagItem = ExpandablePaymentOption(
                                payOption.id,
                                item.submitText, item.expandableDescription, item.expandableSubtitle,
                                item.expandableSubtitleColor,
                                item.regex, item.descriptionImage, item.showErrorMessage,
                                item.errorMessage, initSdkResponse.subtitle,
                                initSdkResponse.title, item.action, item.inputDigits, item.status,
                                item.imageUrl, item.title, item.type, item.paymentCategory,
                                item.showExpanded, item.showCountryFlag, item.inputText, item.inputHint, item.parentDescription,
                                item.parentSubtitleColor, item.parentSubtitle, item.parentDescriptionColor,
                                item.showRefreshLoader, item.sectionTitle, item.shouldShowDivider,
                                item.shouldClipTopBottom, item.shouldClipBottom,
                                item.shouldClipTop, cornerRadius = item.cornerRadius, strokeWidth = item.strokeWidth
                            )
                            val flagItemRecyclerItem = ListItem.ExpandableOptionItem(flagItem)
                            // indexOf returns the first equal element, so with duplicate equal
                            // items only the first is replaced on each pass. Setting by index does
                            // not change the list size, so the for-each loop can continue.
                            val index = result.indexOf(payOption)
                            if (index != -1) {
                                result[index] = flagItemRecyclerItem
                            }
                        }
                    }
                    itemsCopy.value = result
                }
            }
        }
    }
}
