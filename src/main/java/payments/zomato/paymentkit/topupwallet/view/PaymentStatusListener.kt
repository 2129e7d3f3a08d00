/*
 * Routes the payment kit's completion status for the top-up screen. Success, failed and unknown
 * statuses ask the view model to re-check the order with the activity's orderId. A pending status
 * hands control to a kit-supplied screen whose result returns as request code 3.
 */
package payments.zomato.paymentkit.topupwallet.view

import payments.zomato.paymentkit.makePayment.MakePaymentResponse2
import payments.zomato.paymentkit.makePayment.PaymentCompleteListener
import payments.zomato.paymentkit.makePayment.PaymentCompleteStatus

class PaymentStatusListener(
    private val activity: TopUpWalletActivity
) : PaymentCompleteListener {

    override fun onPaymentComplete(response: MakePaymentResponse2) {
        when (response.status) {
            PaymentCompleteStatus.success,
            PaymentCompleteStatus.failed,
            PaymentCompleteStatus.unknown -> {
                activity.viewModel.checkPaymentStatus(activity.orderId)
            }

            PaymentCompleteStatus.pending -> {
                // The `!!` throws if a pending response carries no intent.
                activity.startActivityForResult(response.intent!!, 3)
            }

            else -> {}
        }
    }

    fun onCancel() {
        activity.viewModel.pageState.setValue(1)
    }
}
