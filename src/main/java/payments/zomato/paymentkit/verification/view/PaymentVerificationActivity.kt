package payments.zomato.paymentkit.verification.view

import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.verification.data.PaymentVerificationPresenter
import payments.zomato.paymentkit.verification.viewmodel.PaymentVerificationViewModel

/**
 * A screen that waits while a payment is verified and hands its outcome back ("comm_model").
 * Back cancels the wait: the outcome is then a cancellation by the user.
 */
abstract class PaymentVerificationActivity : BaseActivity() {

    lateinit var verificationViewModel: PaymentVerificationViewModel

    /** The view model's presenter, which it keeps across rotation. */
    val presenter: PaymentVerificationPresenter get() = verificationViewModel.presenter

    abstract fun getTrackId(): String

    abstract fun finishWithResult()

    fun initToolbar(title: String) = setPageTitle(title)

    override fun onBackPressed() {
        if (::verificationViewModel.isInitialized) {
            presenter.cancel()
            finishWithResult()
        } else {
            super.onBackPressed()
        }
    }
}
