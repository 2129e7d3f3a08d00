/*
 * Runs one payment step on a transparent screen and turns its outcome into an activity result
 * whose "status" extra is success, failed, retry or unknown, or into a cancelled result. onCreate
 * reads "handle" and "page_data" from the launching intent, builds PaymentsViewModel, and pushes
 * the payload into the LiveData chosen by the handle; that LiveData's observer then runs the step.
 * Screens and apps started by that step report back through onActivityResult. It either finishes
 * at once, based on a result code or a returned model, or submits a payload to
 * callCompletePayment. callCompletePayment posts to the complete-payment API, maps the returned
 * statusCode to a finish helper, or opens UPIVerificationActivity when the payment is pending.
 */
package payments.zomato.paymentkit.paymentszomato.view

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import androidx.camera.view.d_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProvider

import com.amazon.apay.hardened.external.model.APayError
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.AlertData

import org.json.JSONObject

import payments.zomato.paymentkit.base.BaseTransparentActivity
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.PackageIntentData
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.viewmodel.PaymentsViewModel
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity

import retrofit2.Call
import retrofit2.Response

class PaymentsActivity : BaseTransparentActivity() {

    /**
     * Assigned only in onCreate, and only when the launching extras carry a "handle". The
     * wallet-invoke branch of onActivityResult reads walletInvokeFlowView from it.
     */
    lateinit var paymentsActivityViewModel: PaymentsViewModel

    /**
     * Read from the "back_button_dialog" extra in onCreate. Left null when that extra is missing
     * or is not an AlertData. Passed into the InitModel that opens UPIVerificationActivity for a
     * pending payment.
     */
    var backButtonDialog: AlertData? = null
    /**
     * onCreate sets this with Bundle.getBoolean, so a missing extra gives false rather than null.
     * It stays null only if onCreate returned before setting it.
     */
    var isPremiumCheckout: Boolean? = null
    /**
     * Request codes that onActivityResult compares against. In this class only
     * requestCodeUpiVerification is passed to startActivityForResult. The literal codes 7997 and
     * 7990 are matched separately.
     */
    val requestCodeVerificationBase = 1
    val requestCodePaymentStatus = 2
    val requestCodeRetry = 3
    val requestCodeCommModelA = 4
    val requestCodeUpiVerification = 5
    val requestCodeCommModelB = 6
    val requestCodeUpiRetry = 8
    val requestCodeWalletInvoke = 9
    /**
     * The wallet app's invoke intent failed: the failure is tracked, then this screen finishes
     * (unless it is already finishing or destroyed).
     */
    fun onWalletInvokeFailed(data: WalletInvokeFlowData, msg: String?) {
        ReviewsFeedUtils.trackEvent(
            "SDKPaytmInvokeFlowIntentFailed",
            data.packageName,
            data.walletType,
            data.orderId,
            msg
        )
        if (!isFinishing && !isDestroyed)
            finish()
    }

    companion object {
        const val STATUS_NONE = 0
        /**
         * Sends one EVENT_COMPLETE_PAYMENT_FLOW record for a stage of the complete-payment call.
         * The API status is parsed from the response's status, the flow type from apiPath, and the
         * endpoint is fixed. Every optional argument defaults to null, so each stage passes only
         * what it knows: the response and HTTP code after a reply, or the throwable's message,
         * class and stack trace after a failure.
         */
        private fun sendCompletePaymentEvent (
            paymentsActivity: PaymentsActivity,
            flowState: AppOrderTransactionMetrics.FlowState,
            apiPath: String,
            trackId: String,
            completePaymentResponse: CompletePaymentResponse? = null,
            metaData: String? = null,
            apiStatusCode: Int? = null,
            errorMessage: String? = null,
            stackTrace: String? = null,
            errorClass: String? = null,
            product: String? = null,
        ) {
            ReviewsFeedUtils.trackOrderTransaction(
                eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                paymentApiStatus = ReviewsFeedUtils.parsePaymentApiStatus(completePaymentResponse?.status),
                flowState = flowState,
                paymentFlowType = ReviewsFeedUtils.parsePaymentFlowType(apiPath),
                trackId = trackId,
                endpointUrl = "v2/sdk/complete_payment",
                apiMessage = completePaymentResponse?.message,
                responseCode = apiStatusCode,
                triggerSource = product,
                failureReason = errorMessage,
                failureExceptionStacktrace = stackTrace,
                failureExceptionType = errorClass,
                executionFlowInfo = metaData,
            )
        }
    }
    /**
     * Submits a payment result payload for trackId and finishes this activity according to the
     * reply. The order of events is: a start event, then a triggered event, then the enqueued
     * request, then a completion callback. If PaymentsSdk.paymentMethodsRepository is null, the ?.
     * chain skips the request and nothing here finishes the activity.
     */
    fun callCompletePayment(
        trackId: String,
        payload: String,
        apiPath: String,
        product: String?,
        isPremiumCheckout: Boolean?
    ) {
        ReviewsFeedUtils.trackEvent("CompletePaymentCallStarted",null, null,trackId, null)
        sendCompletePaymentEvent(paymentsActivity = this,
            flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED,
            apiPath = apiPath,
            trackId = trackId,
            product = product)
        val paymentMethodsApi = PaymentsSdk.paymentMethodsRepository
        paymentMethodsApi?.completePayment(apiPath, trackId, payload)
            ?.enqueue(object : APICallback<CompletePaymentResponse.CompletePaymentData>() {

                // Network failure or exception. It is tracked with the throwable's details, then
                // the activity finishes with status "unknown" and no message.
                override fun onFailureImpl(
                    call: Call<CompletePaymentResponse.CompletePaymentData>,
                    t: Throwable?
                ) {
                    ReviewsFeedUtils.trackEvent("CompletePaymentCallFailed", Log.getStackTraceString(t), null, trackId, null)
                    sendCompletePaymentEvent(paymentsActivity = this@PaymentsActivity,
                        flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED,
                        apiPath = apiPath,
                        trackId = trackId,
                        metaData = "inside onFailureImpl",
                        errorMessage = t?.message,
                        errorClass = t?.javaClass?.canonicalName,
                        stackTrace = Log.getStackTraceString(t),
                        product = product)

                    val intent = Intent()
                    finishWithUnknown(intent)
                }

                override fun onResponseImpl(
                    call: Call<CompletePaymentResponse.CompletePaymentData>,
                    response: Response<CompletePaymentResponse.CompletePaymentData>
                ) {
                    // Retrofit's body() is null for unsuccessful HTTP replies, so an HTTP 500
                    // takes the else branch below. That branch tracks code 500 and finishes with
                    // status "unknown".
                    val apiResponse = response.body()?.response

                    if (apiResponse != null) {
                        // Uses the isPremiumCheckout parameter, not the field of the same name,
                        // converted to a string only when non-null.
                        ReviewsFeedUtils.trackEvent("CompletePaymentCallSuccess", null, isPremiumCheckout?.let {
                            NullSafeUtils.booleanToString(it) }, apiResponse.status, trackId)
                    }

                    val intent = Intent()

                    if (apiResponse != null) {
                        // 0 finishes with success and 1 finishes with retry or failure; both copy
                        // the server message. 2 means pending and opens verification. Any other
                        // code is only tracked and leaves the activity open.
                        when (apiResponse.statusCode) {
                            0 -> {
                                sendCompletePaymentEvent(paymentsActivity = this@PaymentsActivity,
                                    flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS,
                                    apiPath = apiPath,
                                    trackId = trackId,
                                    completePaymentResponse = apiResponse,
                                    apiStatusCode = response.raw().code,
                                    product = product)

                                intent.putExtra("message", apiResponse.message)
                                finishWithSuccess(intent)
                            }
                            1 -> {
                                sendCompletePaymentEvent(paymentsActivity = this@PaymentsActivity,
                                    flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                                    apiPath = apiPath,
                                    trackId = trackId,
                                    completePaymentResponse = apiResponse,
                                    apiStatusCode = response.raw().code,
                                    product = product)

                                intent.putExtra("message", apiResponse.message)
                                finishWithRetryOrFailure(intent)
                            }
                            2 -> {
                                sendCompletePaymentEvent(paymentsActivity = this@PaymentsActivity,
                                    flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_PENDING,
                                    apiPath = apiPath,
                                    trackId = trackId,
                                    completePaymentResponse = apiResponse,
                                    apiStatusCode = response.raw().code,
                                    product = product)

                                // Copies the current dialog into a local so the InitModel is built
                                // from one snapshot of the field.
                                val backButtonDialog = backButtonDialog
                                // With a blank trackId no verification screen starts and this
                                // branch does not finish the activity. Otherwise the
                                // UPIVerificationActivity result comes back through
                                // onActivityResult under requestCodeUpiVerification.
                                if (trackId.isNotBlank()) {
                                    val initModel =
                                        InitModel(
                                            trackId,
                                            apiResponse.message ?: "",
                                            false,
                                            "",
                                            backButtonDialog
                                        )
                                    val upiVerificationIntent = Intent(
                                        this@PaymentsActivity,
                                        UPIVerificationActivity::class.java
                                    )
                                    upiVerificationIntent.putExtra("init_model", initModel)
                                    startActivityForResult(upiVerificationIntent, requestCodeUpiVerification)
                                }
                            }
                            else -> {
                                sendCompletePaymentEvent(paymentsActivity = this@PaymentsActivity,
                                    flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
                                    apiPath = apiPath,
                                    trackId = trackId,
                                    completePaymentResponse = apiResponse,
                                    apiStatusCode = response.raw().code,
                                    product = product)
                            }
                        }
                    } else {
                        ReviewsFeedUtils.trackEvent(
                            "CompletePaymentCallFailed",
                            null,
                            null,
                            trackId,
                            null
                        )
                        sendCompletePaymentEvent(paymentsActivity = this@PaymentsActivity,
                            flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
                            apiPath = apiPath,
                            trackId = trackId,
                            product = product,
                            metaData = "apiResponse is null",
                            apiStatusCode = response.raw().code)

                        finishWithUnknown(intent)
                    }
                }
            })
    }

    /**
     * Shared entry for wallet and UPI-app results. It reads "track_id" and "flow_type" from the
     * launching intent, tracks the payload under analyticsKey, then calls callCompletePayment with
     * a null payload replaced by an empty string.
     */
    fun submitPaymentResult(payload: String?, analyticsKey: String) {
        // Both extras must be present on the launching intent; a missing one makes !! throw a
        // NullPointerException.
        val trackId = intent.extras?.getString("track_id")!!
        val product = intent.extras?.getString("flow_type")!!
        ReviewsFeedUtils.trackEventWithDefaults(
            analyticsKey,
            trackId,
            payload
        )
        // The arguments are positional: flow_type is passed as apiPath and analyticsKey as
        // product.
        callCompletePayment(
            trackId,
            payload ?: "",
            product,
            analyticsKey,
            isPremiumCheckout
        )
    }

    /**
     * A cancelled result carries no intent, so the caller gets no "status" extra on this path.
     */
    fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Finishes with RESULT_OK. When the launching intent has a "make_payment_retry_data" Bundle,
     * the result is a new intent with status "retry". That intent carries the track id, the passed
     * intent's message, and the bundle's instrument and method request. Otherwise the passed
     * intent itself is marked "failed".
     */
    fun finishWithRetryOrFailure(intent: Intent) {
        val retryData = this.intent?.extras?.get("make_payment_retry_data")
        if (retryData is Bundle) {
            // Read before the shadowing intent below is declared, so the message comes from the
            // caller's intent.
            val message = intent.getStringExtra("message")
            val trackId = this.intent?.extras?.getString("track_id")
            // A non-null cast: a retry bundle without a PaymentInstrument under this key throws.
            // The method request, by contrast, may be absent.
            val paymentInstrument = retryData["payment_instrument"] as PaymentInstrument
            val paymentMethodRequest = retryData["payment_method_request"] as PaymentMethodRequest?
            val intent = Intent()
            intent.putExtra("track_id", trackId)
            intent.putExtra("message", message)
            intent.putExtra("payment_instrument", paymentInstrument)
            intent.putExtra("payment_method_request", paymentMethodRequest)
            intent.putExtra("status", "retry")
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            intent.putExtra("status", "failed")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Stamps status "unknown" on the caller's intent so extras it already holds, such as
     * "message", are returned too.
     */
    fun finishWithUnknown(intent: Intent) {
        intent.putExtra("status", "unknown")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun finishWithSuccess(intent: Intent) {
        intent.putExtra("status", "success")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Routes each returned result to one of the finish helpers or to another complete-payment
     * call. Branches are chosen by requestCode and then by resultCode or the returned extras.
     * Combinations not listed in a branch do nothing, leaving this activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == requestCodeWalletInvoke) {
            // Taken from the view model's current LiveData value. If it was never set, the type is
            // null and falls to the invalid-method branch.
            val walletType = paymentsActivityViewModel.walletInvokeFlowView.value?.walletType
            if (walletType == "paytm") {
                // For this wallet type the raw "response" extra is submitted unchanged, and a null
                // becomes an empty payload.
                val paytmResp = intent?.getStringExtra("response")
                submitPaymentResult(paytmResp, "SDKPaytmInvokeFlowCallback")
            } else if (walletType == "amazon_pay") {
                if (resultCode != RESULT_CANCELED) {
                    // A null APayError from the Amazon Pay SDK marks a result without an error, so
                    // the transaction fields are read and submitted.
                    val aPayError = APayError.fromIntent(intent)
                    if (aPayError == null) {
                        // Amazon Pay hands its result back through this activity's intent data
                        val intentData: Uri? = this.intent.data
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "AmazonPaySDKPaymentFlowCompleted",
                            "success",
                            extra = "insufficient_balance"
                        )
                        val transactionId = intentData?.getQueryParameter("transactionId")
                        val signature = intentData?.getQueryParameter("signature")
                        val orderTotalAmount = intentData?.getQueryParameter("orderTotalAmount")
                        val orderTotalCurrencyCode =
                            intentData?.getQueryParameter("orderTotalCurrencyCode")
                        val status = intentData?.getQueryParameter("status")
                        val reasonCode = intentData?.getQueryParameter("reasonCode")
                        val chargeDescription = intentData?.getQueryParameter("description")
                        val transactionDate = intentData?.getQueryParameter("transactionDate")
                        val sellerOrderId =
                            intentData?.getQueryParameter("sellerOrderId")
                        val customInformation = intentData?.getQueryParameter("customInformation")

                        // LinkedHashMap keeps insertion order, so the JSON keys follow the order
                        // below. For example, data "?transactionId=T1&status=OK" yields
                        // {"transaction_id":"T1","status":"OK"}.
                        val map = LinkedHashMap<String, String>()
                        // Only parameters present in the response are sent
                        transactionId?.let { map["transaction_id"] = it }
                        signature?.let { map["signature"] = it }
                        orderTotalAmount?.let { map["order_total_amount"] = it }
                        orderTotalCurrencyCode?.let { map["order_total_curreny_code"] = it }
                        status?.let { map["status"] = it }
                        reasonCode?.let { map["reason_code"] = it }
                        chargeDescription?.let { map["charge_description"] = it }
                        transactionDate?.let { map["transaction_date"] = it }
                        sellerOrderId?.let { map["seller_order_id"] = it }
                        customInformation?.let { map["custom_information"] = it }

                        val payload=BaseGsonParser.toJson(map, "payments_network")
                        submitPaymentResult(payload, "SDKRedirectionFromAmazonPayAppSuccess")

                    } else {
                        // After an SDK error the activity finishes only if a result intent was
                        // returned; with a null intent it stays open.
                        ReviewsFeedUtils.trackEvent("AmazonPaySDKPaymentFlowCompleted", "amazon sdk error", aPayError.code, aPayError.message, "insufficient_balance")
                        if (intent != null) {
                            finishWithRetryOrFailure(intent)
                        }
                    }
                } else {
                    // User went back from Amazon Pay
                    ReviewsFeedUtils.trackEventWithDefaults(
                        "AmazonPaySDKPaymentFlowCompleted",
                        "canceled by user",
                        extra = "insufficient_balance"
                    )
                    finishCancelled()
                }

            } else {
                // An unrecognised or missing wallet type is only tracked; the activity is not
                // finished.
                ReviewsFeedUtils.trackEventWithDefaults(
                    "SDKWalletInvokeInvalidPaymentMethod",
                    paymentsActivityViewModel.walletInvokeFlowView.value?.walletType
                )
            }
        } else if (requestCode == 7997) {
            // Copies every returned extra as a string. Bundle.getString returns the "" default for
            // non-String values, so extras {response:"a", code:5} become
            // {"response":"a","code":""}. HashMap gives no fixed key order.
            val payload = if ((intent != null && intent.extras != null)) {
                val map = HashMap<String, String>()
                for (key in intent.extras!!.keySet()) {
                    map[key] = intent.extras!!.getString(key, "")
                }
                BaseGsonParser.getGson("payments_network").toJson(map)
            } else {
                ""
            }
            val trackId = this.intent.extras?.getString("track_id")!!
            val product = this.intent.extras?.getString("flow_type")!!
            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKRedirectionFromUPIAppSuccess",
                trackId,
                payload
            )
            // Unlike submitPaymentResult, this passes flow_type as apiPath and a null product.
            callCompletePayment(
                trackId = trackId,
                payload = payload,
                apiPath = product,
                product = null,
                isPremiumCheckout = isPremiumCheckout
            )
        } else if (requestCode == 7990) {  // GPay SDK RequestCode
            // Defaults to an empty string, so a missing extra does not throw here, unlike
            // submitPaymentResult below.
            val trackId: String? = this.intent.extras?.getString("track_id", "")

            when (resultCode) {
                RESULT_OK -> {
                    val paymentDataJson = intent?.getStringExtra("paymentDataJson")
                    ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayPaymentSuccess",
                        trackId,if (intent == null) "EMPTY_DATA" else null)
                    submitPaymentResult(
                        payload = paymentDataJson,
                        analyticsKey = "SDKRedirectionFromUPIAppSuccess"
                    )
                }
                RESULT_CANCELED -> {
                    val paymentDataJson = JSONObject()
                    // A cancel is still sent to the API as a payload of {"error":"0"}, with "0" as
                    // a string.
                    paymentDataJson.put("error", "0")
                    submitPaymentResult(
                        paymentDataJson.toString(),
                        "SDKRedirectionFromUPIAppSuccess"
                    )
                    ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayPaymentCancelled",
                        trackId)

                }
                1 -> {
                    // The error code defaults to 8 when the extra is missing. If the intent itself
                    // is null, errorCode is null, and JSONObject.put with null removes the key, so
                    // "{}" is submitted.
                    val errorCode = intent?.getIntExtra("errorCode", 8)
                    val paymentDataJson = JSONObject()
                    paymentDataJson.put("error", errorCode)
                    submitPaymentResult(paymentDataJson.toString(),
                        "SDKRedirectionFromUPIAppSuccess")
                    ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayPaymentFailed",
                        trackId,errorCode.toString())
                }
            }
        } else if (requestCode == requestCodeCommModelA
            || requestCode == requestCodeUpiVerification
            || requestCode == requestCodeCommModelB
        ) {
            val returnIntent = Intent()
            // The elvis catches a null at any step, whether the intent, its extras or
            // "comm_model", and finishes with "unknown". When a model is found, the if-else yields
            // Unit, so the fallback is skipped.
            intent?.let {
                it.extras?.let {
                    (it.getSerializable("comm_model") as PaymentVerificationCommModel?)?.let {
                        returnIntent.putExtra("message", it.message)
                        if (it.status) {
                            finishWithSuccess(returnIntent)
                        } else if (it.userManuallyCancelled) {
                            finishCancelled()
                        } else {
                            finishWithRetryOrFailure(returnIntent)
                        }
                    }
                }
            } ?: finishWithUnknown(returnIntent)
        } else if (requestCode == requestCodePaymentStatus) {
            val returnIntent = Intent()
            // A non-Int "payment_status" becomes null through as?, so the result code decides
            // instead.
            val statusCode = intent?.extras?.get("payment_status") as? Int
            if (statusCode != null) {
                returnIntent.putExtra("message", intent?.extras?.getString("message"))
                // Only 0, 1 and 4 finish here; any other status code leaves the activity open.
                if (statusCode == 0) {
                    finishWithSuccess(returnIntent)
                } else if (statusCode == 1) {
                    finishWithRetryOrFailure(returnIntent)
                } else if (statusCode == 4) {
                    finishWithUnknown(returnIntent)
                }
            } else {
                // Both 100 and 998 cancel, 997 passes the returned message to retry-or-failure,
                // 999 succeeds, and any other code gives "unknown".
                if (resultCode == 100) {
                    finishCancelled()
                } else if (resultCode == 997) {
                    val message = intent?.extras?.getString("message")
                    returnIntent.putExtra(
                        "message",
                        message
                    )
                    finishWithRetryOrFailure(returnIntent)
                } else if (resultCode == 998) {
                    finishCancelled()
                } else if (resultCode == 999) {
                    finishWithSuccess(returnIntent)
                } else {
                    finishWithUnknown(returnIntent)
                }
            }
        } else if (requestCode == requestCodeRetry) {
            val returnIntent = Intent()
            // The same result-code mapping as the status branch, except that 100 falls to
            // "unknown" here.
            if (resultCode == 998) {
                finishCancelled()
            } else if (resultCode == 997) {
                val message = intent?.extras?.getString("message")
                returnIntent.putExtra(
                    "message",
                    message
                )
                finishWithRetryOrFailure(returnIntent)
            } else if (resultCode == 999) {
                finishWithSuccess(returnIntent)
            } else {
                finishWithUnknown(returnIntent)
            }
        } else if (requestCode == requestCodeVerificationBase) {
            val returnIntent = Intent()
            when (resultCode) {
                // No message is copied, so these results carry only the status.
                997 -> finishWithRetryOrFailure(returnIntent)
                999 -> finishWithSuccess(returnIntent)
                else -> finishWithUnknown(returnIntent)
            }
        } else if (requestCode == requestCodeUpiRetry) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> finishCancelled()
                // Returns the received intent as is, with status "retry" added. A RESULT_OK
                // without an intent, or any other code, does not finish.
                Activity.RESULT_OK -> {
                    if (intent != null) {
                        intent.putExtra("status", "retry")
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back press returns RESULT_OK with status "unknown", not a cancelled result.
        finishWithUnknown(Intent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_payments)
        // Launch contract: extras must hold a non-null "handle" string, or the code falls through
        // to the RuntimeException at the end.
        val data = intent?.extras
        if (data != null) {
            val role = data.getString("handle")
            if (role != null) {
                val payload = data["page_data"]
                backButtonDialog = data.getSerializable("back_button_dialog") as? AlertData
                isPremiumCheckout = data.getBoolean("is_premium_checkout")

                // The factory runs only when the provider has no stored PaymentsViewModel, so a
                // recreated activity reuses the one built with the first role and payload.
                val factory = LambdaViewModelFactory { PaymentsViewModel(role, payload) }

                paymentsActivityViewModel = ViewModelProvider(this,factory).get(PaymentsViewModel::class.java)
                // Each PaymentsPageObserver gets the handle name of the page it serves; the
                // observer for a handle reacts when that handle's LiveData receives the payload.
                paymentsActivityViewModel.bankVerificationResult.observe(this, PaymentsPageObserver(this, "page_bank_transfer_polling"))
                paymentsActivityViewModel.packageIntentData.observe(this, PaymentsPageObserver(this, "page_intent_app"))
                paymentsActivityViewModel.bundleResult.observe(this, d_2(this, 16))
                paymentsActivityViewModel.bundleState.observe(this, UiUpdateObserver(this, 12))
                paymentsActivityViewModel.bundleOutput.observe(this, PaymentsPageObserver(this, "page_redirection"))
                paymentsActivityViewModel.bundleEvent.observe(this, PaymentsPageObserver(this, "page_direct_polling"))
                paymentsActivityViewModel.voidEventView.observe(this, PaymentsPageObserver(this, "page_intent_app_not_present"))
                paymentsActivityViewModel.walletInvokeFlowView.observe(this, PaymentsPageObserver(this, "page_wallet_invoke"))


                // On recreation the retained view model's LiveData still holds its value and
                // redelivers it to the new observers, so the payload is set only on first
                // creation.
                if (savedInstanceState == null) {
                    // The payload is cast to the type the handle expects; a mismatch throws
                    // ClassCastException. An unlisted handle sets nothing, so no page starts.
                    when (paymentsActivityViewModel.handle) {
                        "page_intent_app" -> paymentsActivityViewModel.packageIntentData.value = paymentsActivityViewModel.payload as PackageIntentData
                        "page_intent_app_not_present" -> paymentsActivityViewModel.voidEvent.value = null
                        "page_redirection" -> paymentsActivityViewModel.bundleOutput.value = paymentsActivityViewModel.payload as Bundle
                        "page_native_otp" -> paymentsActivityViewModel.bundleState.value = paymentsActivityViewModel.payload as Bundle
                        "page_direct_polling" -> paymentsActivityViewModel.bundleEvent.value = paymentsActivityViewModel.payload as Bundle
                        "page_bank_transfer_polling" -> paymentsActivityViewModel.bankVerificationResult.value = paymentsActivityViewModel.payload as BankVerificationIM
                        "page_wallet_invoke" -> paymentsActivityViewModel.walletInvokeFlow.value = paymentsActivityViewModel.payload as WalletInvokeFlowData
                        "page_otp_verification" -> paymentsActivityViewModel.bundleResult.value = paymentsActivityViewModel.payload as Bundle
                    }
                }
                // Returning here skips the throw below, which is reached only without extras or
                // without a handle.
                return
            }
        }
        throw RuntimeException("[CRASH] SDK does not understand what to handle")
    }
}
