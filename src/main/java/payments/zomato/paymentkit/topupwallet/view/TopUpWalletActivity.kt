/*
 * Runs the wallet recharge screen. onCreate switches the shared PaymentsSdk config to the
 * "RECHARGE" service and builds the view model from the intent's wallet and rounded-up amount. It
 * then wires the view model's LiveData events to kit calls (default-method lookup, payment options
 * picker, payment flow) and to the button observers. Results come back through
 * PaymentResultListener, PaymentStatusListener and onActivityResult request codes 1–3, and each
 * feeds the view model. initNetwork restores the global service type before the screen finishes.
 */
package payments.zomato.paymentkit.topupwallet.view

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import android.widget.Toast
import kotlin.math.ceil
import payments.zomato.paymentkit.adcbtouchpoints.view.ActivityObserver
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.databinding.TopUpWalletBinding
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.utils.PaymentKitHelper
import payments.zomato.paymentkit.topupwallet.repository.TopupWalletRepository
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import payments.zomato.paymentkit.wallets.ZWallet

class TopUpWalletActivity : BaseActivity() {

    /**
     * Built in onCreate with the "RECHARGE" service type. It supplies picker intents, instrument
     * parsing and the service and country in every PaymentRequest.
     */
    lateinit var paymentsFunctions: PaymentKitHelper

    /**
     * Set by makePayment and read by status checks. It is saved and restored under "order_id".
     */
    lateinit var orderId: String
    /**
     * Set from paymentMethodsEvent and read by makePayment. Reading it before any emission or
     * restore throws UninitializedPropertyAccessException.
     */
    lateinit var paymentInstrument: PaymentInstrument
    lateinit var viewModel: TopUpWalletViewModel

    /**
     * Each `!!` throws NullPointerException if that global is unset, and requireNotNull throws
     * IllegalArgumentException for missing environment data.
     */
    fun initNetwork() {
        PaymentsSdk.initialize(
            serviceType = PaymentsSdk.globalServiceType!!,
            countryId = PaymentsSdk.globalCountryId!!,
            accessToken = PaymentsSdk.globalAccessToken!!,
            tokenFetcher = PaymentsSdk.globalAccessTokenFetcher!!,
            tracker = PaymentsSdk.paymentsTracker,
            data = requireNotNull(PaymentsSdk.environmentData),
            context = applicationContext,
            companyId = PaymentsSdk.globalCompanyId!!
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A payment instrument was picked
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result with no data intent throws here.
                    val instrument = paymentsFunctions.parsePaymentInstrument(data!!)
                    viewModel.selectPaymentInstrument(instrument)
                }
            }
            2 -> {
                // Only RESULT_OK refreshes; any other result code for request 2 is ignored.
                if (resultCode == Activity.RESULT_OK) viewModel.refresh()
            }
            // Result of the flow started by PaymentStatusListener
            3 -> {
                // A cancel or any non-OK code sets page state 3, the same value
                // PaymentResultListener sets on a result.
                if (resultCode == Activity.RESULT_OK) viewModel.checkPaymentStatus(orderId)
                else viewModel.pageState.setValue(3)
            }
        }
    }

    override fun onBackPressed() {
        // onCreate sets the kit up for the "RECHARGE" service. This rebuilds it from
        // PaymentsSdk.globalServiceType before finishing, so the shared config no longer carries
        // the recharge service type once the activity is left.
        initNetwork()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_top_up_wallet)
        setPageTitle(application.resources.getString(R.string.renamedrecharge_wallet))

        // Each key is checked first, so a lateinit stays unset rather than being assigned from a
        // missing entry.
        savedInstanceState?.let {
            if (it.containsKey("order_id")) orderId = it.getString("order_id") as String
            if (it.containsKey("payment_instrument")) paymentInstrument = it.getSerializable("payment_instrument") as PaymentInstrument
        }

        paymentsFunctions = PaymentKitHelper(
            applicationContext,
            "RECHARGE",
            countryId = PaymentsSdk.globalCountryId!!,
            accessToken = PaymentsSdk.globalAccessToken!!,
            accessTokenFetcher = PaymentsSdk.globalAccessTokenFetcher!!,
            paymentsTracker = PaymentsSdk.paymentsTracker,
            environmentData = PaymentsSdk.environmentData,
            companyId = PaymentsSdk.globalCompanyId!!
        )
        // This must run after the globals are set, or the `!!` calls throw. It replaces the shared
        // service type that initNetwork later puts back.
        PaymentsSdk.initialize(
            serviceType = "RECHARGE",
            countryId = PaymentsSdk.globalCountryId!!,
            accessToken = PaymentsSdk.globalAccessToken!!,
            tokenFetcher = PaymentsSdk.globalAccessTokenFetcher!!,
            tracker = PaymentsSdk.paymentsTracker,
            data = requireNotNull(PaymentsSdk.environmentData),
            context = applicationContext,
            companyId = PaymentsSdk.globalCompanyId!!
        )
        val binding = TopUpWalletBinding.bind(findViewById<View>(R.id.container))

        binding.lifecycleOwner = this@TopUpWalletActivity

        // The loader starts hidden until showButtonLoader emits.
        binding.submitButton?.showLoader(false)
        binding.submitButton.setOnClickListener { viewModel.onSubmitClicked() }

        val repository = TopupWalletRepository(PaymentsSdk.paymentMethodsRepository)

        // With no wallet extra the cast of null throws, so callers must always pass one.
        val wallet: ZWallet = intent.extras?.getSerializable("wallet") as ZWallet
        // The amount is rounded up. For example, 99.2 becomes 100. A missing key gives 0.
        val amount: Int =
            if (intent.extras != null && intent.extras?.containsKey("recharge_amount")!!) ceil((intent.extras?.getDouble(
                    "recharge_amount"
                ))!!).toInt() else 0

        // The lambda runs only when no view model exists yet for this activity. After a
        // configuration change the retained instance keeps its first wallet and amount.
        val factory =
            LambdaViewModelFactory { TopUpWalletViewModel(repository, wallet, application.resources, amount) }
        viewModel = ViewModelProvider(this, factory).get(TopUpWalletViewModel::class.java)
        binding.setViewModel(viewModel)

        viewModel.errorToastLiveData.observe(this, UiUpdateObserver(this, 18))
        viewModel.setDefaultPaymentMethodEvent.observe(this) {
            // Only an exact true starts the request; isDefault is passed as the string "1".
            if (it == true) {
                val listener = PaymentResultListener(this)
                // The kit is initialised and the page set to state 1 before the request, because
                // the listener may move the page to 2 or 3.
                paymentsFunctions.initSdk()
                listener.onRequestStart()
                HandlerRegistry.FUNCTIONALITY_FACTORY.startDefaultPaymentMethod(
                    listener, DefaultPaymentMethodRequest(isDefault = "1"), paymentsFunctions.context
                )
                // Resetting to false stops a re-delivered true, for example after a configuration
                // change, from starting a second request.
                viewModel.setDefaultPaymentMethodEvent.setValue(false)
            }
        }
        // Keeps the latest instrument for makePayment and for the saved-state bundle.
        viewModel.paymentMethodsEvent.observe(this) { paymentInstrument = it }
        viewModel.openPaymentOptions.observe(this) {
            if (it == true) {
                // The picked instrument returns as request code 1 and is parsed in
                // onActivityResult.
                startActivityForResult(paymentsFunctions.createPaymentOptionsIntent(this, PaymentMethodRequest(source = "1")), 1)
                // Reset so the picker does not reopen when the value is delivered again.
                viewModel.openPaymentOptions.setValue(false)
            }
        }
        viewModel.proceedToPay.observe(this, ActivityObserver(1, binding, this))
        // Null order ids are ignored, and each non-null id starts one payment flow.
        viewModel.paymentResultEvent.observe(this) { it?.let { orderId -> makePayment(orderId, binding) } }
        viewModel.messageEvent.observe(this) {
            // The result is set before finish so the caller receives RESULT_OK.
            if (it == true) {
                setResult(Activity.RESULT_OK)
                // The recharge service type is replaced by the global one before leaving, as on
                // back press.
                initNetwork()
                finish()
            }
        }
        // Type 1 toggles the button loader, and type 0 below sets the button text.
        viewModel.showButtonLoader.observe(this, TopUpButtonObserver(binding, 1))
        viewModel.buttonText.observe(this, TopUpButtonObserver(binding, 0))
    }

    /** The recharge order is placed: its id and the typed amount go to the kit's payment. */
    private fun makePayment(orderId: String, binding: TopUpWalletBinding) {
        this.orderId = orderId
        // The amount is the raw text in the input field, not the rounded amount from the intent.
        val preOrderRequest = PreOrderPaymentRequest((binding.amountInputField.editText?.text).toString())
        // The order id is the only value filled in. The payments hash and the other field are
        // empty strings.
        val postOrderRequest = PostOrderPaymentRequest(orderId, "", "")
        paymentsFunctions.initSdk()
        // Service type and country come from paymentsFunctions, so each request goes out under
        // "RECHARGE".
        val paymentRequest = PaymentRequest(
            postOrderRequest.orderId,
            preOrderRequest.amount,
            postOrderRequest.paymentsHash,
            preOrderRequest.phone,
            preOrderRequest.cityId,
            preOrderRequest.address,
            preOrderRequest.cityName,
            preOrderRequest.promoCode,
            preOrderRequest.email,
            preOrderRequest.resCFT,
            preOrderRequest.credits,
            paymentsFunctions.serviceType,
            paymentsFunctions.countryId,
            preOrderRequest.gatewayInfo,
            mandateRegistration = preOrderRequest.mandateRegistration,
            mandateConfig = preOrderRequest.mandateConfig,
            isNoCvvFlow = preOrderRequest.isNoCvvFlow,
            shouldRetainPaymentMethod = paymentInstrument.shouldRetainPaymentMethod,
            paymentsConfigParams = postOrderRequest.paymentsConfigParams
        )
        // Completion is reported to PaymentStatusListener, which re-checks orderId or starts the
        // pending intent.
        HandlerRegistry.FUNCTIONALITY_FACTORY.startPaymentFlow(this, paymentRequest, paymentInstrument, PaymentStatusListener(this), HashMap(), null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The isInitialized guards are needed because reading an unset lateinit throws. Without
        // them, saving state before a payment starts would crash.
        if (this::orderId.isInitialized) outState.putString("order_id", orderId)
        if (this::paymentInstrument.isInitialized) outState.putSerializable("payment_instrument", paymentInstrument)
        super.onSaveInstanceState(outState)
    }

    companion object

}
