/*
 * Fetches the user's default payment method from the payments repository and reports it through a
 * MakePaymentCallback. startDefaultPaymentMethod turns a DefaultPaymentMethodRequest into a form
 * body via the factory in HandlerRegistry. requestDefaultPayment then cancels any call held in the
 * shared pendingCall, enqueues a new one and stores it there. A successful response is tracked and
 * converted into a UserDefaultPaymentResult, while an unsuccessful or empty response goes to
 * failure handling, which stays silent for cancelled calls.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context

import okhttp3.FormBody

import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.functionalityfactory.interfaces.DefaultPaymentMethodLauncher
import payments.zomato.paymentkit.makePayment.MakePaymentCallback
import payments.zomato.paymentkit.models.GetUserDefaultPaymentResponse.GetUserDefaultPayment
import payments.zomato.paymentkit.models.UserDefaultPaymentResult
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry

import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

import retrofit2.Call
import retrofit2.Response

class DefaultPaymentMethodHandlerImpl : DefaultPaymentMethodLauncher {
    // In-flight default payment call; cancelled before a new one is made
    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance and a request from any
         * handler supersedes the one before it.
         */
        var pendingCall: Call<GetUserDefaultPayment>? = null
    }

    fun requestDefaultPayment(formBody: FormBody, callback: MakePaymentCallback, context: Context) {
        val headers = PaymentHeaders.buildHeaders(context)
        val currentCall = pendingCall

        // Cancelling first makes the superseded call end in onFailure with isCanceled true, which
        // suppresses its failure report. The recursive call then reads pendingCall as null and
        // carries on, so it recurses at most one level.
        if (currentCall != null) {
            currentCall.cancel()
            pendingCall = null
            // Retry after cancelling existing request
            requestDefaultPayment(formBody, callback, context)
            return
        }

        // Create and store new call
        pendingCall = PaymentsSdk.paymentMethodsRepository?.getUserDefaultPayment(formBody, headers)

        pendingCall?.enqueue(object : APICallback<GetUserDefaultPayment>() {
            override fun onResponse(call: Call<GetUserDefaultPayment>, response: Response<GetUserDefaultPayment>) {
                if (response.isSuccessful) {
                    // An empty body is handled like an HTTP failure through the trailing elvis.
                    // With a body, the event is tracked first, and a missing paymentMethodId is
                    // sent as the string "null" because toString is called on a nullable value.
                    response.body()?.let { result ->
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "SDKDefaultPaymentMethod",
                            result.response?.userPreferredPayment?.paymentMethodId.toString(),
                            result.response?.userPreferredPayment?.paymentMethodType,
                            result.response?.userPreferredPayment?.description
                        )
                        // The instrument and the credits info are each null when their part of the
                        // response is missing. showLoaderBeforeOrder defaults to false, while
                        // shouldChangePaymentMethod is passed through and may be null.
                        callback.onPaymentResult(
                            UserDefaultPaymentResult(
                                result.response?.userPreferredPayment?.let {
                                    HandlerRegistry.PAYMENT_METHOD_FACTORY.toInstrument(
                                        it
                                    )
                                },
                                result.response?.zomatoWallet?.let {
                                    HandlerRegistry.PAYMENT_METHOD_FACTORY.getCreditsInfo(
                                        it
                                    )
                                },
                                result.response?.showLoaderBeforeOrder ?: false,
                                result.response?.shouldChangePaymentMethod
                            )
                        )
                    } ?: onFailure(call, null)
                } else {
                    onFailure(call, null)
                }
            }

            override fun onFailure(call: Call<GetUserDefaultPayment>?, throwable: Throwable?) {
                // Only calls that were not cancelled report failure, so a call cancelled by a
                // newer request ends here silently. A null call counts as not cancelled.
                if (call?.isCanceled != true) {
                    ReviewsFeedUtils.trackEventWithDefaults("SDKDefaultPaymentMethodFailure")
                    callback.onPaymentFailed()
                }
            }
        })
    }

    override fun startDefaultPaymentMethod(callback: MakePaymentCallback, defaultPaymentMethodRequest: DefaultPaymentMethodRequest, context: Context) {
        val formBody = HandlerRegistry.PAYMENT_METHOD_FACTORY.buildFormBody(defaultPaymentMethodRequest)
        requestDefaultPayment(formBody, callback, context)
    }
}
