/*
 * Handles the payment-methods response. LOADING shows the busy state. SUCCESS clears it, posts the
 * header and warning banner, and flattens the response's sections into the items shown on screen.
 * It then requests wallets and logs a page-loaded event with the cards found. For each section it
 * adds a header, an optional banner, an optional bannerV2, the section's items and a footer, all
 * tagged with the section's index. ERROR resets isBusy and sets isLoading to true.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.utils.ZCardUtils
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.ListItem
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry

class PaymentOptionsViewModelPaymentMethodsObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<ApiResponse2<PaymentMethodsResponse>>) -> Unit {
    override fun invoke(it: Resource<ApiResponse2<PaymentMethodsResponse>>) {
        when (it.status) {
            Resource.Status.LOADING -> {
                PaymentOptionsViewModel.showBusy(viewModel)
            }
            Resource.Status.SUCCESS -> {
                PaymentOptionsViewModel.clearBusy(viewModel)
                val response = it.data?.data
                if (response != null) {
                    // postValue queues the update for the main thread, so observers can see header
                    // and banner after optionItems, which is assigned directly below.
                    viewModel.header.postValue(response.header)
                    viewModel.warningBanner.postValue(response.warningBanner)
                }
                // A null wrapper makes optionItems null. A wrapper without data or sections yields
                // an empty list.
                viewModel.optionItems.value = it.data?.let { apiResponse ->
                    val curator = viewModel.listCurator
                    val itemsSrc = ArrayList<ListItem>()
                    apiResponse.data?.sections?.let { sections ->
                        // Each section gets its index as id for its header, banners and footer
                        var sectionId = 0L
                        for (section in sections) {
                            PaymentOptionsListCurator.addSectionHeader(curator, itemsSrc, sectionId, section.title, section.subtitle, section.description)
                            section.banner?.let { banner ->
                                itemsSrc.add(
                                    ListItem.BannerItem(
                                        BannerData(
                                            sectionId, 3.5f, banner.title, banner.subtitle, banner.subtitleSubtext,
                                            banner.subtitleSubtextColour, banner.bgImageUrl,
                                            banner.bottomSheetResponseWrapper
                                        )
                                    )
                                )
                            }
                            section.bannerV2?.let { bannerV2 ->
                                bannerV2.id = sectionId
                                itemsSrc.add(ListItem.BannerV2Item(bannerV2))
                            }
                            // A missing items list becomes empty and a missing title becomes an
                            // empty string, so the curator gets non-null values.
                            curator.buildSectionItems(
                                itemsSrc,
                                section.items ?: ArrayList<SectionDataItem>(),
                                section.title ?: "",
                                false
                            )
                            PaymentOptionsListCurator.addSectionFooter(itemsSrc, sectionId, section.footer)
                            sectionId += 1L
                        }
                    }
                    itemsSrc
                }

                val builder = FormBody.Builder()
                // Only the manage page adds payment_settings_page. Other pages send the wallet
                // request with no form fields.
                if (viewModel.page == PaymentOptionsPageType.MANAGE) {
                    HandlerRegistry.addFormFieldIfPresent(builder, "payment_settings_page", "1")
                }
                val body = builder.build()
                // The wallets are set to loading before the call, so their observer sees LOADING
                // first. If paymentMethodsApi is null, no request is made and they stay loading.
                viewModel.repository.wallets(body)

                // Cards are taken from the raw response rather than the built list. A null
                // response gives an empty list and empty CSV values.
                val cards = ArrayList<ZCard?>()
                response?.sections?.forEach { section ->
                    section.items?.forEach { item ->
                        item.card?.let { cards.add(it) }
                    }
                }
                val cardIds = ZCardUtils.CsvHelper.cardIdsToCsv(cards)
                val cardTitles = ZCardUtils.CsvHelper.cardTitlesToCsv(cards)
                ReviewsFeedUtils.trackEventWithDefaults(
                    "SDKPaymentPageLoaded",
                    cardIds,
                    cardTitles,
                    PaymentOptionsActivity.toAnalyticsName(viewModel.page)
                )
            }
            Resource.Status.ERROR -> {
                // This path sets the flags directly instead of calling clearBusy, and it leaves
                // isLoading true.
                viewModel.isBusy.value = false
                viewModel.isLoading.value = true
            }
            else -> {
                //no-op
            }
        }
    }

}
