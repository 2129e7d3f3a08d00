/*
 * Builds the same verification view model as the bank transfer screen, but from an InitModel, and
 * reacts only to the status. A final status closes the screen with the communication model under
 * "comm_model" and RESULT_OK. A pending status reveals the progress view. The observer is tied to
 * the activity, so a recreated screen gets the kept view model's latest status again.
 */
package payments.zomato.paymentkit.verification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentVerificationPresenter
import payments.zomato.paymentkit.verification.viewmodel.PaymentVerificationViewModel

/**
 * Waits while a pending UPI payment is verified: a progress view shows while the status is pending
 * (2), and the screen closes with the outcome once the payment is verified (0) or fails (1).
 */
class UPIVerificationActivity : PaymentVerificationActivity() {

    /**
     * Empty when no InitModel is passed.
     */
    override fun getTrackId(): String =
        (intent.extras?.get("init_model") as? InitModel)?.trackId ?: ""

    override fun finishWithResult() {
        val resultIntent = Intent().also { it.putExtra("comm_model", verificationViewModel.getCommunicationModel()) }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun onVerificationFinished() = finishWithResult()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_upi_verification)
        // A missing init model returns before verificationViewModel is set, so back then uses the
        // default handling.
        val initModel = intent.extras?.get("init_model") as? InitModel ?: return
        initToolbar(initModel.verificationMessage)
        verificationViewModel = ViewModelProvider(this, LambdaViewModelFactory {
            PaymentVerificationViewModel(PaymentVerificationPresenter(PaymentStatusFetcherImpl(), initModel), initModel, application.resources)
        }).get(PaymentVerificationViewModel::class.java)
        verificationViewModel.getStatusLiveData().observe(this) { status ->
            if (status == 0 || status == 1) {
                onVerificationFinished()
            } else if (status == 2) {
                // The progress view is only ever shown, never hidden again, so it stays visible
                // until the screen closes. Status 3 changes nothing here.
                findViewById<View>(R.id.renamedprogress_view).visibility = View.VISIBLE
            }
        }
    }
}
