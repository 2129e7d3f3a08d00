/*
 * Starts the make-payment network call for a chosen payment instrument and records analytics
 * around it. startPaymentFlow gets request parameters from an ApplicationPaymentDispatcher and
 * merges them with the caller's base parameters into a form body through buildFormBody. It then
 * adds device-dependent headers from buildHeaders, logs the start, and enqueues the call with a
 * MakePaymentCallback that receives this handler. logPaymentMetrics maps a request, instrument,
 * flow state and optional response details onto one order-transaction tracking event. The
 * companion helpers use no instance state and can be called on their own.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import payments.zomato.paymentkit.common.PaymentKitUtils
import android.app.Activity
import android.content.pm.PackageManager

import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState

import com.zomato.reviewsFeed.utils.ReviewsFeedUtils


import okhttp3.FormBody

import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.functionalityfactory.helpers.ApplicationPaymentDispatcher
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentMethodLauncher
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.GpayJsonBuilder
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.topupwallet.view.PaymentStatusListener

class ProcessPaymentHandlerImpl : PaymentMethodLauncher {

    companion object {
        /**
         * Returns an empty map when the instrument's type is neither in the UPI flow set nor
         * "wallet". The two checks are independent, so both header groups are added if both match.
         */
        fun buildHeaders(
            activity: Activity,
            paymentInstrument: PaymentInstrument
        ): HashMap<String, String> {
            val headers = hashMapOf<String, String>()

            // Add UPI apps header for UPI flows
            if (paymentInstrument.paymentMethodType in PaymentMethodSets.upiFlowMethods) {
                val upiApps = PaymentUtils.getAvailableUpiApps(activity.applicationContext)
                headers["X-PAYMENTS-APPS"] = upiApps
                // The Google Pay state JSON comes from the SDK-wide isGooglePayReady flag, not
                // from anything in this instrument.
                val gpayJson = GpayJsonBuilder.buildGpayStateJson(PaymentsSdk.isGooglePayReady)
                headers["X-PAYMENTS-UPI-SDK-APPS"] = gpayJson
            }

            // Add wallet specific headers
            if (paymentInstrument.paymentMethodType == "wallet") {
                val applicationContext = activity.applicationContext
                // Keeps only the listed packages that are installed. getPackageInfo throws
                // NameNotFoundException for a missing package, which maps to false. With none
                // installed, the header is still set from an empty list.
                val availableWallets = listOf(
                    "net.one97.paytm",
                    "com.mobikwik_new",
                    "com.freecharge.android",
                    "com.simpl.android"
                ).filter { packageName ->
                    try {
                        applicationContext.applicationContext.packageManager.getPackageInfo(packageName, 0)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                }
                headers["X-WALLET-APPS"] = PaymentUtils.joinWithComma(ArrayList(availableWallets))

                // The Paytm version header is added only when a version name is returned, so a
                // null result leaves it out.
                PaymentKitUtils.getPaytmVersionName(activity.applicationContext)?.let {
                    headers["X-PAYTM-APP-VERSION"] = it
                }
            }

            return headers
        }

        /**
         * Fields are added in a fixed order: every base entry, then every extra entry, then
         * additional_params when non-null, then payments_config_params. Each field goes through
         * HandlerRegistry.addFormFieldIfPresent, and a null extraParams adds nothing.
         */
        fun buildFormBody(
                additionalParams : String?,
                paymentsConfigParams: String?,
                baseParams: HashMap<String, String>,
                extraParams: HashMap<String, String>?
        ): FormBody {
            val formBody = FormBody.Builder()
            baseParams.forEach {
                (key, value) -> HandlerRegistry.addFormFieldIfPresent(formBody, key, value)
            }
            extraParams?.forEach{ (key, value) ->
                HandlerRegistry.addFormFieldIfPresent(formBody, key, value)
            }
            additionalParams?.let {
                HandlerRegistry.addFormFieldIfPresent(formBody, "additional_params", it )
            }
            HandlerRegistry.addFormFieldIfPresent(formBody, "payments_config_params", paymentsConfigParams)
            return formBody.build()
        }
    }

    /**
     * Only paymentRequest, paymentInstrument and paymentFlowState are required. Every
     * response-derived field is null when paymentResponse or its transaction is null.
     */
    fun logPaymentMetrics(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        paymentFlowState: FlowState,
        paymentResponse: MakePaymentResponse? = null,
        logMessage: String? = null,
        responseCode: Int? = null,
        responseMessage: String? = null,
        responseTitle: String? = null,
        urlString: String? = null,
        stackTrace: String? = null
    ) {
        // Some arguments land in differently named fields: responseMessage becomes failureReason,
        // responseTitle becomes triggerSource, urlString becomes failureExceptionType and
        // logMessage becomes executionFlowInfo. authTypeOtp is true only when the transaction
        // reports exactly 1, so a missing value counts as false. The endpoint URL is fixed.
        ReviewsFeedUtils.trackOrderTransaction(
            eventName = EventName.EVENT_MAKE_PAYMENT_FLOW,
            paymentApiStatus = ReviewsFeedUtils.parsePaymentApiStatus(
                paymentResponse?.status
            ),
            flowState = paymentFlowState,
            paymentMethodType = ReviewsFeedUtils.parsePaymentMethodType(paymentInstrument.paymentMethodType),
            paymentMethodId = paymentInstrument.paymentMethodId,
            paymentsHash = paymentRequest.paymentsHash,
            paymentFlowType = ReviewsFeedUtils.parsePaymentFlowType(paymentResponse?.transaction?.flowType),
            orderId = paymentRequest.orderId,
            amount = paymentRequest.amount,
            trackId = paymentResponse?.transaction?.trackId,
            endpointUrl = "v2/sdk/make_payment",
            checkoutUrl = paymentResponse?.transaction?.checkoutUrl,
            responseUrl = paymentResponse?.transaction?.responseUrl,
            apiMessage = paymentResponse?.transaction?.message,
            authTypeOtp = paymentResponse?.transaction?.authTypeOtp == 1,
            responseCode = responseCode,
            failureReason = responseMessage,
            triggerSource = responseTitle,
            failureExceptionType = urlString,
            failureExceptionStacktrace = stackTrace,
            executionFlowInfo = logMessage
        )
    }

    override fun startPaymentFlow(
        activity: Activity,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        paymentStatusListener: PaymentStatusListener,
        baseParams: HashMap<String, String>,
        paymentMethodRequest: PaymentMethodRequest?
    ) {

        // The dispatcher's parameters go into buildFormBody's baseParams slot and the caller's
        // baseParams go into the extraParams slot, so the dispatcher's fields are written first.
        val dataParams = ApplicationPaymentDispatcher(activity.applicationContext, paymentRequest, paymentInstrument).dispatch()
        val formBody = buildFormBody(paymentMethodRequest?.additionalParams, paymentRequest.paymentsConfigParams, dataParams, baseParams)
        val headers = buildHeaders(activity, paymentInstrument)
        paymentStatusListener.onCancel()

        // Track payment start
        ReviewsFeedUtils.trackEventWithDefaults(
            "SdkMakePaymentCallStarted",
            paymentInstrument.paymentMethodId,
            paymentRequest.amount,
            paymentRequest.orderId
        )

        // Logged as FLOW_STATE_API_TRIGGERED before the request is enqueued, with the
        // response-related fields left at their null defaults.
        logPaymentMetrics(
            paymentRequest,
            paymentInstrument,
            FlowState.FLOW_STATE_API_TRIGGERED,
            logMessage = "makePayment func. called",
            )

        // Send the make-payment request
        PaymentsSdk.paymentMethodsRepository?.makePayment(formBody, headers)?.enqueue(
            MakePaymentCallback(
                this,
                paymentRequest,
                paymentInstrument,
                paymentStatusListener,
                activity
            )
        )
    }
}
