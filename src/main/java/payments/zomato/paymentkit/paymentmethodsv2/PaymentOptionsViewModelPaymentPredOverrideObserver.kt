/*
 * Handles a request whose result is a generic status container. It shows the busy state while
 * loading and clears it on completion. On success it fetches the payment methods again and shows
 * the server's message. A null container or a network error shows the generic payments error
 * string instead.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject

class PaymentOptionsViewModelPaymentPredOverrideObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>) -> Unit {
    override fun invoke(
        resource: Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>
    ) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                PaymentOptionsViewModel.showBusy(viewModel)
            }
            Resource.Status.SUCCESS -> {
                PaymentOptionsViewModel.clearBusy(viewModel)
                resource.data?.responseContainer.also {
                    if (it == null) {
                        viewModel.message.value = viewModel.app.getString(R.string.payments_error_message)
                    }
                    // A non-null status other than "success" only shows the server message, if
                    // there is one, and does not refresh. A null container has already set the
                    // error string above, and neither branch changes it.
                    if ("success" == it?.status) {
                        viewModel.fetchPaymentMethods()
                        it.message?.let { message -> this.viewModel.message.value = message }
                    } else {
                        if (it != null) {
                            it.message?.let { message -> this.viewModel.message.value = message }
                        }
                    }
                }
            }
            Resource.Status.ERROR -> {
                PaymentOptionsViewModel.clearBusy(viewModel)
                viewModel.message.value = viewModel.app.getString(R.string.payments_error_message)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
