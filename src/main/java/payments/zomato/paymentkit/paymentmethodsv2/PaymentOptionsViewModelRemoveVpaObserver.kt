/*
 * Handles the VPA removal request. LOADING shows the busy state. SUCCESS logs success, clears busy
 * and fetches the payment methods again. ERROR clears busy, logs failure and shows the remove-VPA
 * failure string.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.models.GSONGenericResponseObject

class PaymentOptionsViewModelRemoveVpaObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>) -> Unit {
    override fun invoke(resource: Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>) {
        when (resource.status) {
            Resource.Status.LOADING -> PaymentOptionsViewModel.showBusy(viewModel)
            Resource.Status.SUCCESS -> {
                // Only the resource status decides success here. The container's own status and
                // message are not read.
                ReviewsFeedUtils.trackEventWithDefaults("SDKRemoveVpaSuccess")
                PaymentOptionsViewModel.clearBusy(viewModel)
                viewModel.fetchPaymentMethods()
            }
            Resource.Status.ERROR -> {
                PaymentOptionsViewModel.clearBusy(viewModel)
                ReviewsFeedUtils.trackEventWithDefaults("SDKRemoveVpaFailure")
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_vpa)
            }
            else -> {}
        }
    }

}
