/*
 * Handles the card removal request. It shows and clears the busy state, logs a success or failure
 * event, and reports the outcome through viewModel.message. A "success" status also fetches the
 * payment methods again so the list reflects the removal. A "failed" status shows the server's
 * message without refreshing.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.network.ApiResponse2

class PaymentOptionsViewModelRemoveCardObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<ApiResponse2<CardResponse>>) -> Unit {

    override fun invoke(it: Resource<ApiResponse2<CardResponse>>) {
        when (it.status) {
            Resource.Status.LOADING -> PaymentOptionsViewModel.showBusy(viewModel)
            Resource.Status.SUCCESS -> {
                PaymentOptionsViewModel.clearBusy(viewModel)

                val message = it.data?.data?.message
                // Any other status, including null when the body or data is missing, shows the
                // generic removal-failure string and logs no event.
                when (it.data?.data?.status) {
                    "success" -> {
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "SDKRemoveCardSuccess"
                        )
                        message?.let { msg -> viewModel.message.value = msg }
                        viewModel.fetchPaymentMethods()
                    }
                    "failed" -> {
                        // The failure event carries the server message, which may be null.
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "SDKRemoveCardFailure",
                            message
                        )
                        message?.let { msg -> viewModel.message.value = msg }
                    }
                    else -> {
                        viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_card)
                    }
                }
            }
            Resource.Status.ERROR -> {
                // The network-error path logs the failure event without a message.
                ReviewsFeedUtils.trackEventWithDefaults("SDKRemoveCardFailure")
                PaymentOptionsViewModel.clearBusy(viewModel)
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_card)
            }
            else -> {}
        }
    }
}
