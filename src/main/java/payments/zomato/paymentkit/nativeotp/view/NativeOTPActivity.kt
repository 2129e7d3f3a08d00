/*
 * Runs an OTP entry screen for a card payment. It reads an init bundle from the launching intent,
 * seeds the view model from it, picks one of two OTP inputs, and wires the buttons and LiveData
 * observers. When Google Play services is available and the bundle enables autofill, an SMS
 * consent receiver is registered in onResume. It is dropped in onPause, on submit, or once a code
 * is matched, and the consented SMS is searched with a regex from the bundle to fill the input.
 * Back press shows either a bundle-supplied alert or a cancel confirmation, and a webview
 * redirect's result under request code 910 is passed to the caller before the screen finishes.
 */
package payments.zomato.paymentkit.nativeotp.view

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.partner.dining.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.PaymentFlowType
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AlertDialogUtils
import com.zomato.commons.helpers.KeyboardHelper

import java.lang.ref.WeakReference
import java.util.regex.Pattern
import okhttp3.FormBody
import org.json.JSONObject

import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cancellation.CancelRequest
import payments.zomato.paymentkit.cancellation.CancelPaymentViewModel
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.nativeotp.utils.NativeOTPInitModel
import payments.zomato.paymentkit.nativeotp.repository.ResendOTPCallback
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOTPActivityViewModel
import payments.zomato.paymentkit.ui.atoms.PaymentsOtpEditTextBox
import payments.zomato.paymentkit.ui.dialogs.ConfirmDialog
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry

class NativeOTPActivity : BaseActivity() {

    companion object {

        /**
         * Builds a cancel request with reason "user_cancellation" and an empty track id when none
         * is given. The result is observed with the activity as lifecycle owner, so the observer
         * stops with the screen; the observer is attached first and the cancel call is started
         * after.
         */
        fun cancelPayment(
            activity: NativeOTPActivity,
            trackId: String?,
            dialog: ConfirmDialog?
        ) {
            val request = CancelRequest(
                trackId ?: "",
                "user_cancellation"
            )
            // resultData is nullable; when it is null no observer is attached, but cancelPayment
            // still runs.
            val cancelViewModel = CancelPaymentViewModel(request, PaymentsSdk.paymentMethodsRepository)
            cancelViewModel.resultData?.observe(
                activity,
                ResourceStatusObserver(
                    dialog,
                    activity
                )
            )
            cancelViewModel.cancelPayment()
        }
    }

    /**
     * Set in onCreate through ViewModelProvider, so it is kept across configuration changes; it is
     * null only before onCreate.
     */
    var viewModel: NativeOTPActivityViewModel? = null

    /**
     * Only one of this field and otpEditBox is visible at a time: the box when the bundle's
     * native_otp_length is nonzero, this field otherwise. Several paths test this field's
     * visibility to decide which input to read or fill.
     */
    var otpInputField: ZTextInputField? = null

    var otpEditBox: PaymentsOtpEditTextBox? = null

    /**
     * Stays null in the free-length text-field mode, where tracking sends it as an empty string.
     */
    var otpLength: Int? = null

    /**
     * Null without an init bundle; tracking tags the flow "NoCVV" only when this is true.
     */
    var isNoCvvFlow: Boolean? = null

    /**
     * When present, back press shows this alert instead of the cancel confirmation.
     */
    var backButtonDialog: AlertData? = null

    var confirmButton: ZButtonWithLoader? = null
    var resendButton: ZTextView? = null
    var bankLogo: ZRoundedImageView? = null
    var bankMessage: ZTextView? = null
    var timeText: ZTextView? = null
    var messageText: ZTextView? = null
    var noContentView: PaymentsNoContentView? = null
    var bankNameText: ZTextView? = null
    var errorContainer: LinearLayout? = null
    var errorText: ZTextView? = null
    /**
     * The bundle stored under "init_bundle" in the launching intent; every screen setting is read
     * from it, and it is also forwarded whole to the webview redirect.
     */
    var initBundle: Bundle? = null
    /**
     * Length of the last regex match taken from an auto-read SMS, reported with each tracked
     * event.
     */
    var matchedOtpLength: Int? = null
    /**
     * Guards register and unregister, so the receiver is registered at most once and unregistered
     * only while registered; unregisterReceiver throws for a receiver that is not registered.
     */
    var isReceiverRegistered = false
    /**
     * Request code for the SMS consent activity; it differs from 910, which onActivityResult uses
     * for the webview redirect.
     */
    val smsConsentRequestCode = 1

    /**
     * Focus is cleared and then requested again so the request is fresh. If the input method
     * refuses showSoftInput (it returns false), the window's soft input state is set to visible
     * instead. A null editText does nothing.
     */
    fun focusAndShowKeyboard(editText: EditText?) {
        editText?.clearFocus()
        editText?.requestFocus()

        editText?.let { focusedField ->
            val window = window
            val focus = focusedField.requestFocus()
            if (focus) {
                val inputMethodManager =
                    focusedField.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                val result = inputMethodManager.showSoftInput(focusedField, InputMethodManager.SHOW_IMPLICIT)
                if (!result) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
            }
        }
    }

    /**
     * Handles SMS Retriever consent broadcasts. On success it launches the consent intent so the
     * user can allow reading one message, and a timeout is only tracked.
     */
    val smsConsentReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {

            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                // An SMS that arrives while an OTP submit is loading is only logged, so the input
                // is not refilled and resubmitted mid-request.
                if(viewModel != null && viewModel?.submitLoading?.value == true){
                    ReviewsFeedUtils.trackEventWithDefaults(
                        "SDKNativeOtpMultipleSMS",
                        initBundle?.getString("track_id")
                    )
                    return
                }

                // The status code decides between launching the consent screen and logging a
                // timeout; other codes are ignored.
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            if (consentIntent != null) {
                                // The consent screen's answer comes back to onActivityResult under
                                // smsConsentRequestCode.
                                startActivityForResult(
                                    consentIntent,
                                    smsConsentRequestCode
                                )
                            }
                        } catch (e: ActivityNotFoundException) {
                            // Raised when no activity can handle the consent intent.
                            trackEvent("SDKNativeOtpUserConsentException")
                        } catch (e: Exception) {
                            e.message
                            trackEvent("SDKNativeOtpIntentNotValid")
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> trackEvent("SDKNativeOtpUserConsentTimeout")
                }
            }
        }
    }

    /**
     * Handles two request codes. 910 comes from RedirectToWebviewAction, and the webview's result
     * code and data are handed unchanged to this screen's caller before it finishes.
     * smsConsentRequestCode carries the consented SMS.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 910) {
            setResult(resultCode, data)
            finish()
        } else if(requestCode == smsConsentRequestCode){
            // Any non-OK result, or missing data, restarts the consent listener so a later SMS can
            // still be offered, then logs a denial. RESULT_OK with no message text does nothing.
            when {
                resultCode == Activity.RESULT_OK && data != null -> {
                    data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
                        trackEvent("SDKNativeOtpAutoRead")
                        // The first match of the bundle's native_otp_autofill_regex becomes the
                        // OTP; without that regex nothing is filled. Example: with the regex \d{6}
                        // and the SMS "Code 123456 for txn", group(0) is "123456", so
                        // matchedOtpLength becomes 6.
                        initBundle?.getString("native_otp_autofill_regex")?.let { regex ->
                            val pattern = Pattern.compile(regex)
                            val matcher = pattern.matcher(message)
                            if (matcher.find()) {
                                val matcherText = matcher.group(0);
                                matchedOtpLength = matcherText?.length
                                otpInputField.let {
                                    // In text-field mode the text is set, the cursor is moved to
                                    // its end, and confirm is clicked so it submits at once. In
                                    // box mode only the text is set and the user submits.
                                    if(it?.visibility == View.VISIBLE){
                                        it?.editText?.setText(matcher.group(0))
                                        it?.editText?.let {editText ->
                                            editText.setSelection(otpInputField?.editText?.text?.toString()?.length ?: 0)
                                        }
                                        confirmButton?.performClick()
                                    } else {
                                        otpEditBox?.setText(matcher.group(0))
                                    }
                                }
                                // Once a code is matched, the receiver is dropped so no further
                                // consent prompts appear.
                                if (isReceiverRegistered) {
                                    unregisterReceiver(smsConsentReceiver)
                                    isReceiverRegistered = false
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Consent not granted or no result data returned
                    SmsRetriever.getClient(this).startSmsUserConsent(null)
                    trackEvent("SDKNativeOtpUserConsentDenied")
                }
            }
        }
        // The superclass is called for every request code, after this handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resend and the bank message are disabled during a submit, and the SMS receiver is dropped so
     * no consent prompt interrupts it. The view model sends the OTP and reports back through the
     * LiveData observed in onCreate.
     */
    fun submitOtp(otp: String) {
        trackEvent("SDKNativeOtpSubmitTapped")
        resendButton?.isEnabled = false
        bankMessage?.isEnabled = false
        if (isReceiverRegistered) {
            unregisterReceiver(smsConsentReceiver)
            isReceiverRegistered = false
        }
        viewModel?.submitOtp(otp)
    }

    /**
     * Nothing is sent when there is no init bundle. Unknown OTP lengths go out as an empty string
     * (configured length) or null (matched length).
     */
    fun trackEvent(event: String) {
        initBundle?.let {
            ReviewsFeedUtils.trackEvent(
                event,
                isNoCvvFlow?.let { if (it) "NoCVV" else "" }?:"",
                it.getString("track_id"),
                otpLength?.toString() ?: "",
                matchedOtpLength?.toString()
            )
        }
    }

    /**
     * super is not called, so back never closes the screen directly. With a bundle alert, a button
     * whose action type is "skip_online_payment" cancels the payment, and any other click action
     * goes to PaymentActionHandler. Otherwise the cancel confirmation is built. In both cases the
     * event is tracked and the keyboard is hidden.
     */
    override fun onBackPressed() {
        val trackID = initBundle?.getString("track_id") as String
        val alertData = backButtonDialog
        if (alertData != null) {
            AlertDialogUtils.showAlertDialog(alertData, this, { buttonData ->
                if (buttonData?.clickAction?.actionType =="skip_online_payment") {
                    cancelPayment(
                        this,
                        trackID,
                        null
                    )
                } else {
                    buttonData?.clickAction?.let {
                        PaymentActionHandler.handleClickAction(this, it)
                    }
                }
            }, null)
        } else {
            // The confirmation's buttons are handled by NativeOtpDialogListener, built with this
            // activity and the track id.
            val listenerReference = WeakReference(NativeOtpDialogListener(this, trackID))
            if (listenerReference.get() != null) {
                ConfirmDialog.Builder(this).apply {
                    this.title = resources.getString(R.string.renamedpayment_cancel_transaction)
                    this.positiveButtonText = resources.getString(R.string.renamedyes)
                    this.negativeButtonText = resources.getString(R.string.renamedno)
                    this.buttonListener = listenerReference.get()
                }.build().setCancelable(false)
            }
        }
        trackEvent("SDKNativeOtpBackPressed")
        KeyboardHelper.hideKeyboardIfOpen(this)
    }

    /**
     * The view model and init bundle are set up first because the input mode and model seeding
     * depend on them. Text watchers are attached only after the mode is chosen, since they test
     * which input is visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_native_otp)
        setPageTitle("")
        viewModel = ViewModelProvider(this, LambdaViewModelFactory {NativeOTPActivityViewModel() }).get(
            NativeOTPActivityViewModel::class.java)
        // The safe cast yields null when the extra is missing or is not a Bundle, and then all
        // bundle-driven setup is skipped.
        initBundle = intent.extras?.get("init_bundle") as? Bundle
        otpEditBox = findViewById(R.id.nativeOTPEditBox)
        otpInputField = findViewById(R.id.renamedNativeOTPField)

        // getBoolean gives false when the key is absent.
        isNoCvvFlow = initBundle?.getBoolean("is_no_cvv_flow")

        backButtonDialog = initBundle
            ?.getSerializable("back_button_dialog") as? AlertData


        // getInt gives 0 when the key is absent, so 0 selects the free-length text field. Example:
        // a length of 6 shows the box with 6 cells, caps it at 6 characters with a length filter,
        // and passes 6 to the view model.
        initBundle?.getInt("native_otp_length")
            ?.takeIf { it != 0 }
            ?.let {
                otpInputField?.visibility = View.GONE
                otpEditBox?.visibility = View.VISIBLE
                otpEditBox?.setNumItems(it)
                otpEditBox?.filters = arrayOf(InputFilter.LengthFilter(it))
                otpLength = it
                viewModel?.otpLength = it
                focusAndShowKeyboard(otpEditBox)
            }
            ?: run {
                otpInputField?.visibility = View.VISIBLE
                otpEditBox?.visibility = View.GONE
                focusAndShowKeyboard(otpInputField?.editText)
            }
        confirmButton = findViewById(R.id.renamedNativeOTPConfirm)
        resendButton = findViewById(R.id.renamedNativeOTPResend)
        bankLogo = findViewById(R.id.renamedNativeOTPBankLogo)
        bankMessage = findViewById(R.id.renamedNativeOTPBankMessage)
        timeText = findViewById(R.id.renamedNativeOTPTime)
        messageText = findViewById(R.id.renamedNativeOTPMessage)
        noContentView = findViewById(R.id.renamedoverlay_viewholder_renamed)
        errorContainer = findViewById(R.id.errorContainer)
        errorText = findViewById(R.id.errorText)
        bankNameText = findViewById(R.id.nativeOTPBankName)

        // Populate MVVM model from init bundle and drive UI
        initBundle?.let { bundle ->
            viewModel?.let { model ->
                val app = application

                // Missing strings stay null, except the bank name and both titles, which default
                // to "". Missing booleans and ints become false and 0.
                model.nativeOTPInitModel = NativeOTPInitModel(
                    orderId = bundle.getString("order_id"),
                    trackId = bundle.getString("track_id"),
                    checkoutUrl = bundle.getString("checkout_url"),
                    responseUrl = bundle.getString("response_url"),
                    amount = bundle.getString("amount"),
                    source = bundle.getString("source"),
                    nativeOtpMessage = bundle.getString("native_otp_message"),
                    nativeOtpBankLogo = bundle.getString("native_otp_bank_logo"),
                    nativeOtpFooter = bundle.getString("native_otp_footer"),
                    nativeOtpShowResendButton = bundle.getBoolean("native_otp_show_resend_button"),
                    nativeOtpShowRedirectionMessage = bundle.getBoolean("native_otp_show_redirection_message"),
                    nativeOtpBankName = bundle.getString("native_otp_bank_name") ?: "",
                    nativeOtpMaxResend = bundle.getInt("native_otp_max_resend"),
                    nativeOtpResendTimer = bundle.getInt("native_otp_resend_timer"),
                    nativeOtpScreenTitle = bundle.getString("native_otp_screen_title") ?: "",
                    nativeOtpButtonTitle = bundle.getString("native_otp_button_title") ?: "",
                    isNoCvvFlow = bundle.getBoolean("is_no_cvv_flow"),
                    isPremiumCheckout = bundle.getBoolean("is_premium_checkout")
                )

                // Confirm starts invalid; the otpValid observer set up below enables the button
                // only when this turns true.
                model.otpValid.setValue(false)

                val initModel = model.nativeOTPInitModel

                val screenTitle = initModel.nativeOtpMessage
                    ?: app.getString(R.string.renamednative_otp_authenticate_payment)

                // The button label is the confirm string, a space, then the amount text as given
                // in the bundle.
                val buttonText = app.getString(R.string.renamednative_otp_confirm) +
                    " " + initModel.amount

                val resendText = app.getString(R.string.renamednative_otp_resend_sms)

                // The footer falls back to a resource string here. The same footer feeds otpText
                // below with a different fallback string.
                val bankMessage = initModel.nativeOtpFooter
                    ?: app.getString(R.string.renamednative_otp_complete_bank_message)

                val bankLogoUrl = initModel.nativeOtpBankLogo ?: ""

                val bankName = initModel.nativeOtpBankName ?: ""

                val otpScreenTitle = initModel.nativeOtpScreenTitle

                val otpButtonTitle = initModel.nativeOtpButtonTitle

                val modelViewText = ViewTextModel(
                    screenTitle,
                    buttonText,
                    resendText,
                    bankMessage,
                    bankLogoUrl,
                    bankName,
                    otpScreenTitle,
                    otpButtonTitle
                )

                model.otpInputState.setValue(modelViewText)

                val otpMessage = initModel.nativeOtpFooter
                    ?: app.getString(R.string.renamednative_otp_complete_bank_link)
                model.otpText.setValue(otpMessage)

                // The timer's visibility follows the show-resend flag from the bundle.
                model.timerVisible.setValue(initModel.nativeOtpShowResendButton)

                model.otpSent.setValue(initModel.nativeOtpShowRedirectionMessage)

                // The resend attempts and timer length are set on the model before the resend
                // timer is started.
                model.resendAttemptsLeft = initModel.nativeOtpMaxResend
                model.timerSeconds = initModel.nativeOtpResendTimer

                model.startResendTimer()
            }
        }

        intent?.getStringExtra("card_id")

        // The watcher matches the visible input: OtpInputWatcher for the text field,
        // OtpCodeWatcher for the box.
        otpInputField.let {
            if(it?.visibility == View.VISIBLE) {
                it?.editText?.addTextChangedListener(OtpInputWatcher(this))
            } else {
                otpEditBox?.addTextChangedListener(OtpCodeWatcher(this))
            }
        }
        resendButton?.setOnClickListener { resendOtp() }
        confirmButton?.setOnClickListener {
            // The OTP is read from whichever input is shown.
            if (otpInputField?.visibility == View.VISIBLE) {
                otpInputField?.editText?.text?.let { submitOtp(it.toString()) }
            } else {
                otpEditBox?.text?.let { submitOtp(it.toString()) }
            }
        }
        // Each observer is bound with this activity as lifecycle owner, so it fires only while the
        // screen is started and is removed on destroy.
        viewModel?.otpInputState?.observe(this, NativeOtpUiObserver(this, 0))
        viewModel?.resendSucceeded?.observe(this, NativeOtpMessageObserver(this, 0))
        // A resend in progress shows the overlay, with the keyboard hidden.
        viewModel?.resendLoading?.observe(this, UiUpdateObserver(this, 10))
        // Confirm's enabled state follows otpValid; a null value leaves the button unchanged.
        viewModel?.otpValid?.observe(this) { valid -> valid?.let { confirmButton?.setButtonEnabled(it) } }
        // What a resend answered (its confirmation or why it failed).
        viewModel?.errorMessage?.observe(this) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        viewModel?.submitLoading?.observe(this, NativeOtpUiObserver(this, 1))
        viewModel?.successMessage?.observe(this, NativeOtpResultObserver(this, 1))
        viewModel?.status?.observe(this, PaymentStatusObserver(this, 1))
        viewModel?.timerText?.observe(this, NativeOtpTextObserver(this, 1))
        viewModel?.otpText?.observe(this, NativeOtpMessageObserver(this, 1))
        viewModel?.otpSent?.observe(this, NativeOtpResultObserver(this, 0))
        viewModel?.resendEnabled?.observe(this, PaymentStatusObserver(this, 0))
        viewModel?.timerVisible?.observe(this, NativeOtpTextObserver(this, 0))
        trackEvent("SDKNativeEnterOtpLoaded")
        // Logs the page-open step of the native OTP payment flow for this track id.
        ReviewsFeedUtils.trackOrderTransaction(
            trackId = initBundle?.getString("track_id"),
            eventName = EventName.EVENT_COMPLETE_PAYMENT_FLOW,
            paymentFlowType = PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
            flowState = FlowState.FLOW_STATE_PAGE_OPENED,
            isNoCvvFlow = isNoCvvFlow
        )
    }

    /** Asks the bank to send the OTP again, with the attempt count the last resend returned. */
    private fun resendOtp() {
        // Without a view model the tap is only tracked. resendLoading is set before the request is
        // queued. retry_count carries resendInterval inside a JSON payload sent as the form field
        // "data": for a resendInterval of 2, data is {"retry_count":2}. The reply is handled by
        // ResendOTPCallback with the model's repository.
        trackEvent("SDKNativeOtpResendTapped")
        val model = viewModel ?: return
        model.resendLoading.setValue(true)
        val formBuilder = FormBody.Builder()
        val payload = JSONObject().put("retry_count", model.resendInterval)
        HandlerRegistry.addFormFieldIfPresent(formBuilder, "track_id", model.nativeOTPInitModel.trackId)
        HandlerRegistry.addFormFieldIfPresent(formBuilder, "data", payload.toString())
        PaymentsSdk.paymentMethodsRepository?.getResendNativeOTP(formBuilder.build())?.enqueue(ResendOTPCallback(model.repository))
    }

    /**
     * The countdown timer is cancelled and its reference cleared, so it stops ticking once the
     * screen is gone, even though the view model may outlive this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.countDownTimer?.let {
            it.cancel()
            viewModel?.countDownTimer = null
        }
    }

    /**
     * Registers only when Play services is available, the bundle's native_otp_should_autofill is
     * true, and the receiver is not already registered. Only senders holding the SMS Retriever
     * SEND permission can deliver to it, and startSmsUserConsent(null) listens for an SMS from any
     * sender.
     */
    override fun onResume() {
        super.onResume()
        val shouldAutofill = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS) &&
                initBundle?.getBoolean("native_otp_should_autofill") == true
        if (shouldAutofill && !isReceiverRegistered) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            ContextCompat.registerReceiver(
                this,
                smsConsentReceiver,
                intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            isReceiverRegistered = true
            SmsRetriever.getClient(this).startSmsUserConsent(null)
        }
    }

    /**
     * The receiver is dropped while paused, so no consent prompt appears in the background;
     * onResume registers it again when autofill still applies.
     */
    override fun onPause() {
        val shouldAutofill = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS) &&
                initBundle?.getBoolean("native_otp_should_autofill") == true
        if (shouldAutofill) {
            if (isReceiverRegistered) {
                unregisterReceiver(smsConsentReceiver)
                isReceiverRegistered = false
            }
        }
        super.onPause()
    }
}
