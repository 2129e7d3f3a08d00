package payments.zomato.paymentkit.verification.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationPresenter

/**
 * Keeps a verification screen's presenter across recreation: it asks for the payment's status
 * once, when made, and the screen reads the status and, when it closes, the result.
 */
class PaymentVerificationViewModel(
    val presenter: PaymentVerificationPresenter,
    val initModel: InitModel,
    val resources: Resources,
) : ViewModel() {

    init {
        presenter.checkStatus()
    }

    /** 0 success, 1 failed or expired, 2 pending, 3 cancelled by the user. */
    fun getStatusLiveData(): LiveData<Int> = presenter.statusLive

    fun getCommunicationModel(): PaymentVerificationCommModel = presenter.buildCommModel()

    /** The user's cancel was answered (the confirm dialog's call): the wait ends as cancelled. */
    fun onVerificationResult() = presenter.cancel()

    /** The screen is gone for good: its polling and countdown stop with it. */
    override fun onCleared() = presenter.onDismiss()
}
