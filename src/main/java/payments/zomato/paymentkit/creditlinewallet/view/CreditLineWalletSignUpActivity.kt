/*
 * Shows the credit-line wallet sign-up screen. It fetches sign-up data as soon as it is created,
 * renders that data, and on the sign-up tap adds the wallet and returns it to the caller. Results
 * flow from the callbacks into the repository's LiveData, through the view model's mapped states,
 * to the two observers here, which toggle four views. The first observer drives the sign-up
 * content and the error view. The second drives the button loader and closes the screen once a
 * wallet is added.
 */
package payments.zomato.paymentkit.creditlinewallet.view

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type66.ImageTextClickListener
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.creditlinewallet.repository.CreditLineWalletRepository
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineSignUpState
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletState
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletViewModel
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView

class CreditLineWalletSignUpActivity : BaseActivity() {

    lateinit var creditLimitAmountView: ZTextView

    lateinit var firstIconTextView: ZTextView

    lateinit var noContentView: PaymentsNoContentView

    lateinit var signUpButton: ZButtonWithLoader

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_credit_line_wallet_sign_up_activity)
        creditLimitAmountView = findViewById(R.id.credit_limit_amount)
        firstIconTextView = findViewById(R.id.first_icon_text)
        noContentView = findViewById(R.id.no_content_view)
        signUpButton = findViewById(R.id.sign_up_button)
        // ViewModelProvider calls the factory only when no view model is retained for this
        // activity. After a configuration change, the existing view model keeps the repository it
        // was first built with.
        val repository = CreditLineWalletRepository(PaymentsSdk.paymentMethodsRepository)
        val viewModel = ViewModelProvider(this,
            LambdaViewModelFactory { CreditLineWalletViewModel(repository, resources) })
            .get(CreditLineWalletViewModel::class.java)

        // This runs on every onCreate, including recreation, so the sign-up data is fetched again
        // each time.
        viewModel.submitSignUp()

        // Retrying fetches the sign-up data again. Its LOADING resource maps to Idle, which hides
        // this error view until the new result arrives.
        noContentView.onRetryClick = {
            viewModel.submitSignUp()
        }

        // Signing up adds the credit line wallet (the merged click listener's case 19);
        // AddWalletCallback posts the outcome to addWalletResult, observed below.
        signUpButton.setOnClickListener(ImageTextClickListener(viewModel, 19))

        viewModel.creditLineResult.observe(this, Observer { state: CreditLineSignUpState ->
            when (state) {
                // Idle covers the loading period: every view stays hidden until data or an error
                // arrives.
                CreditLineSignUpState.Idle -> {
                    creditLimitAmountView.isGone = true
                    firstIconTextView.isGone = true
                    noContentView.isGone = true
                    signUpButton.isGone = true
                }
                is CreditLineSignUpState.Loaded -> {
                    val creditLineSignupData = state.creditLineSignUpData
                    // A null title leaves the view's existing text in place rather than clearing
                    // it; the same holds for title1 below.
                    creditLineSignupData.title?.let { title ->
                        creditLimitAmountView.text = title
                    }
                    creditLineSignupData.title1?.let { title1 ->
                        firstIconTextView.text = title1
                    }
                    creditLimitAmountView.isGone = false
                    firstIconTextView.isGone = false
                    noContentView.isGone = true
                    signUpButton.isGone = false
                }
                CreditLineSignUpState.Dismissed -> {
                    creditLimitAmountView.isGone = true
                    firstIconTextView.isGone = true
                    noContentView.isGone = false
                    // The error view is shown with all content hidden, so retry is the only action
                    // left.
                    noContentView.setErrorState(this)
                    signUpButton.isGone = true
                }
            }
        })

        viewModel.addWalletResult.observe(this, Observer { state: CreditLineWalletState ->
            when (state) {
                CreditLineWalletState.Loading -> {
                    signUpButton.showLoader(true)
                }
                is CreditLineWalletState.Success -> {
                    // On success the added wallet is the screen's result for its caller, and the
                    // screen closes.
                    setResult(RESULT_OK, Intent().putExtra("linked_wallet", state.wallet))
                    signUpButton.showLoader(false)
                    creditLimitAmountView.isGone = true
                    firstIconTextView.isGone = true
                    signUpButton.isGone = true
                    noContentView.isGone = false
                    // The message is set just before finish, so it shows only for as long as the
                    // screen remains on display.
                    noContentView.description = state.walletMessage
                    finish()
                }
                is CreditLineWalletState.Error -> {
                    // An error does not hide the sign-up content or the button, so the user can
                    // tap sign-up again while the message is shown.
                    signUpButton.showLoader(false)
                    noContentView.isGone = false
                    noContentView.setErrorState(this)
                    noContentView.description = state.message
                }
            }
        })
    }
}
