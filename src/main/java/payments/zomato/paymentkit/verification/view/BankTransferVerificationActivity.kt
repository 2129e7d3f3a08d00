/*
 * Shows the bank account a transfer should go to and waits for the transfer to be verified.
 * onCreate reads the BankVerificationIM under "init_model" and builds or reuses the
 * PaymentVerificationViewModel. It then fills the account views from that view model's presenter.
 * The expiry line follows the presenter's countdown. The status observer closes the screen through
 * finishWithResult, which returns the communication model under "comm_model".
 */
package payments.zomato.paymentkit.verification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentVerificationPresenter
import payments.zomato.paymentkit.verification.viewmodel.PaymentVerificationViewModel

/**
 * Waits for a bank transfer to the account it shows (name, number, amount, how long the account
 * stays open, the bank and how to transfer) and closes with the outcome once the payment is
 * verified or the account expires.
 */
class BankTransferVerificationActivity : PaymentVerificationActivity() {

    /**
     * Empty when the extra is missing or is of another type.
     */
    override fun getTrackId(): String =
        (intent.extras?.get("init_model") as? BankVerificationIM)?.trackId ?: ""

    override fun finishWithResult() {
        // The result code is RESULT_OK for every outcome, including a back press through the base
        // class. The outcome travels only in the communication model.
        val resultIntent = Intent().also { it.putExtra("comm_model", verificationViewModel.getCommunicationModel()) }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_bank_transfer_verification)
        // Without a valid init model the screen stays open but empty. verificationViewModel is
        // then never set, so back falls through to the default handling.
        val initModel = intent.extras?.get("init_model") as? BankVerificationIM ?: return
        initToolbar(initModel.verificationMessage)
        // The factory lambda runs only when no view model is kept for this activity. After
        // rotation, the existing presenter is reused and its status check is not started again.
        verificationViewModel = ViewModelProvider(this, LambdaViewModelFactory {
            PaymentVerificationViewModel(PaymentVerificationPresenter(PaymentStatusFetcherImpl(), initModel), initModel, application.resources)
        }).get(PaymentVerificationViewModel::class.java)

        // These reads go through the view model's presenter, so they must come after the view
        // model is set.
        PaymentViewBinder.bindImage(findViewById<ZRoundedImageView>(R.id.bank_image), presenter.bankImageUrl2)
        PaymentViewBinder.bindText(findViewById<ZTextView>(R.id.account_name_title), presenter.accNameTitle, null)
        PaymentViewBinder.bindText(findViewById<ZTextView>(R.id.account_name), presenter.accName2, null)
        PaymentViewBinder.bindText(findViewById<ZTextView>(R.id.account_number_title), presenter.accNumberTitle, null)
        PaymentViewBinder.bindText(findViewById<ZTextView>(R.id.account_number), presenter.accNumber2, null)
        PaymentViewBinder.bindText(findViewById<ZTextView>(R.id.transfer_amount), presenter.transferAmountText2, null)
        PaymentViewBinder.bindText(findViewById<ZTextView>(R.id.transfer_instruction), presenter.transferInstructionText, null)
        // The instruction container is hidden when the instruction text is empty and shown
        // otherwise.
        findViewById<FrameLayout>(R.id.renamedtransfer_instruction_fragment_container).visibility =
            if (presenter.transferInstructionText.isEmpty()) View.GONE else View.VISIBLE

        // The expiry line shows the account's expiry text and the seconds still left.
        val expiryView = findViewById<ZTextView>(R.id.account_expiry)
        // A null count falls back to expiryTime. For example, expiry text T with a null count and
        // an expiryTime of 300 shows "T 300". Pending (2) and cancelled (3) statuses below leave
        // the screen open.
        presenter.remainingTimeLive.observe(this) { seconds ->
            expiryView.text = "${presenter.accountExpiryText2} ${seconds ?: presenter.expiryTime}"
        }
        // Verified (0) or failed or expired (1) closes the screen with the outcome.
        verificationViewModel.getStatusLiveData().observe(this) { status ->
            if (status == 0 || status == 1) finishWithResult()
        }
    }
}
