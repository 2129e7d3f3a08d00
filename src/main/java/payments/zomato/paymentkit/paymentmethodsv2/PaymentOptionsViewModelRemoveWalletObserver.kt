/*
 * Handles the wallet removal request. LOADING shows the busy state. SUCCESS logs success, clears
 * busy and fetches the payment methods again so the removed wallet drops from the list. ERROR logs
 * failure, clears busy and shows the remove-wallet failure string.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse

class PaymentOptionsViewModelRemoveWalletObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<out GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?>) -> Unit {

    override fun invoke(resource: Resource<out GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?>) {
        when (resource.status) {
            Resource.Status.LOADING -> PaymentOptionsViewModel.showBusy(viewModel)

            Resource.Status.SUCCESS -> {
                // Only the resource status decides success here. The removal response body is
                // never read.
                ReviewsFeedUtils.trackEventWithDefaults(
                    "SDKRemoveWalletSuccess"
                )
                PaymentOptionsViewModel.clearBusy(viewModel)
                viewModel.fetchPaymentMethods()
            }

            Resource.Status.ERROR -> {
                ReviewsFeedUtils.trackEventWithDefaults(
                    "SDKRemoveWalletFailure"
                )
                PaymentOptionsViewModel.clearBusy(viewModel)
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_wallet)
            }
            else -> {}
        }
    }

}
