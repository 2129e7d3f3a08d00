package payments.zomato.paymentkit.topupwallet.view

import payments.zomato.paymentkit.makePayment.MakePaymentCallback
import payments.zomato.paymentkit.models.UserDefaultPaymentResult
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState

class PaymentResultListener(private val activity: TopUpWalletActivity) : MakePaymentCallback {

    override fun onPaymentResult(result: UserDefaultPaymentResult) {
        activity.viewModel.pageState.setValue(3)
        // The fallback runs when the result has no instrument. It stops the loader and asks for a
        // payment method.
        if (result.paymentInstrument?.let { activity.viewModel.selectPaymentInstrument(it) } == null) {
            activity.viewModel.showButtonLoader.setValue(false)
            activity.viewModel.submitState.setValue(SubmitButtonState.ADD_PAYMENT_METHOD)
        }
    }

    override fun onPaymentFailed() {
        activity.viewModel.pageState.setValue(2)
    }

    fun onRequestStart() {
        activity.viewModel.pageState.setValue(1)
    }
}
