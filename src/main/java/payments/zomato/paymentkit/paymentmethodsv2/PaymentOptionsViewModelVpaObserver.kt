/*
 * Handles the add-VPA request. A success needs both a "success" status and a non-null upiCollect.
 * Then the manage page reloads the payment methods, the select page emits an ADD_VPA action event
 * carrying upiCollect, and any other page does nothing more. Any other successful response shows
 * the server message, or the add-UPI failure string when there is none. Like a network error, it
 * also logs a failure event.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.upicollect.dto.response.AddVPAResponse

class PaymentOptionsViewModelVpaObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<AddVPAResponse.Container?>) -> Unit {
    override fun invoke(resource: Resource<AddVPAResponse.Container?>) {
        when (resource.status) {
            Resource.Status.LOADING -> PaymentOptionsViewModel.showBusy(viewModel)
            Resource.Status.SUCCESS -> {
                PaymentOptionsViewModel.clearBusy(viewModel)

                val response = resource.data?.responseContainer
                if ("success" == response?.status && response.upiCollect != null) {
                    ReviewsFeedUtils.trackEventWithDefaults("SDKAddVpaSuccess")
                    when (viewModel.page) {
                        PaymentOptionsPageType.MANAGE -> viewModel.fetchPaymentMethods()
                        PaymentOptionsPageType.SELECT -> {
                            viewModel.actionEvent.value = ActionEvent(
                                Actions.ADD_VPA,
                                response.upiCollect
                            )}
                        else -> {}
                    }
                    // Returning here keeps the failure event below from being logged after a
                    // success.
                    return
                } else if(response?.message != null){
                    viewModel.message.value = response.message
                }
                else{
                    viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_add_upi_id)
                }
                ReviewsFeedUtils.trackEventWithDefaults("SDKAddVpaFailure")
            }
            Resource.Status.ERROR -> {
                PaymentOptionsViewModel.clearBusy(viewModel)
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_add_upi_id)
                ReviewsFeedUtils.trackEventWithDefaults("SDKAddVpaFailure")
            }
            else -> {}
        }
    }
}
