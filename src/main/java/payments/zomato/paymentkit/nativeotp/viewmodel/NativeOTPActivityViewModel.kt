/*
 * Holds the state of a native OTP payment screen as LiveData. Typing an OTP validates it and may
 * submit it. Submitting sends the OTP as JSON through the payments SDK's complete-payment call. A
 * resend countdown controls when the resend button is enabled. The init block subscribes to the
 * repository's result, failure, resend and error streams, turning them into loading flags,
 * messages and NativeOTPStatusObj values and logging each payment outcome. nativeOTPInitModel must
 * be assigned before submitOtp runs or any repository result arrives, because both read it.
 */
package payments.zomato.paymentkit.nativeotp.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.PaymentFlowType
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.nativeotp.repository.CompletePaymentCallback
import payments.zomato.paymentkit.nativeotp.repository.NativeOTPRepository
import payments.zomato.paymentkit.nativeotp.utils.NativeOTPInitModel
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel

class NativeOTPActivityViewModel : ViewModel() {
    val timerText = MutableLiveData<String>()
    val timerVisible = MutableLiveData<Boolean>()
    /**
     * Drops by one each time a countdown finishes in onFinish. Once it reaches 0, the next onTick
     * enables resend, clears the timer text and stops the countdown instead of showing seconds.
     */
    var resendAttemptsLeft = 5
    val resendEnabled = MutableLiveData<Boolean>()
    val otpValid = MutableLiveData<Boolean>()
    val otpSent = MutableLiveData<Boolean>()
    val resendLoading = MutableLiveData<Boolean>()
    val submitLoading = MutableLiveData<Boolean>()
    val successMessage = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val status = MutableLiveData<NativeOTPStatusObj>()
    val resendSucceeded = MutableLiveData<Boolean>()
    lateinit var nativeOTPInitModel: NativeOTPInitModel
    val otpText = MutableLiveData<String>()
    val otpInputState = MutableLiveData<ViewTextModel>()
    val repository : NativeOTPRepository = NativeOTPRepository()
    /**
     * When set, only an OTP of exactly this length is valid, and it is submitted at once. When
     * null, onOtpChanged accepts 4 to 10 characters and never auto-submits.
     */
    var otpLength: Int? = null

    /**
     * Sets submitLoading and clears otpValid before the call. submitLoading is cleared again only
     * by the result or failure observers in init.
     */
    fun submitOtp (otp : String) {
        submitLoading.setValue(true)
        otpValid.setValue(false)
        val jsonObject = JSONObject()
        jsonObject.put("otp", otp)
        // A missing trackId is sent as an empty string. orderId, amount and the URLs get the same
        // empty-string fallback only when handed to the callback.
        val trackId = nativeOTPInitModel.trackId ?: ""
        val jsonString = jsonObject.toString()
        val orderId = nativeOTPInitModel.orderId
        val amount = nativeOTPInitModel.amount
        val checkoutUrl = nativeOTPInitModel.checkoutUrl
        val responseUrl = nativeOTPInitModel.responseUrl
        val noCVVFlow = nativeOTPInitModel.isNoCvvFlow
        val premiumCheckoutFlow = nativeOTPInitModel.isPremiumCheckout
        ReviewsFeedUtils.trackEvent("CompletePaymentCallStarted", null, premiumCheckoutFlow?.let { NullSafeUtils.booleanToString(it) }, trackId, orderId)
        NativeOTPRepository.logCompletePayment(repository, FlowState.FLOW_STATE_API_TRIGGERED, trackId, orderId, amount, checkoutUrl, responseUrl, noCVVFlow)
        // If the SDK holds no payment methods repository, the safe calls skip the request and no
        // callback is enqueued.
        PaymentsSdk.paymentMethodsRepository?.completePayment("native_otp", trackId, jsonString)
            ?.enqueue(CompletePaymentCallback(orderId ?: "", premiumCheckoutFlow, trackId, repository, amount ?: "", checkoutUrl ?: "", responseUrl ?: "", noCVVFlow))
    }


    /**
     * Example with otpLength 6: "12345" sets otpValid false, while "123456" sets it true and calls
     * submitOtp. With otpLength null, "1234" is valid but nothing is submitted.
     */
    fun onOtpChanged (otp : String) {
        otpLength?.let {
            otpValid.setValue(otp.length == it)
            if (otp.length == it)
                submitOtp(otp)
        } ?: run {
            // Without a known OTP length, accept 4 to 10 characters
            otpValid.setValue(otp.length in 4..10)
        }
    }

    var countDownTimer: CountDownTimer? = null
    var resendInterval: Int = 0
    var timerSeconds = 30
    /**
     * Reuses one CountDownTimer. The first call builds it from timerSeconds, and later calls
     * cancel it and restart it from its full length. A change to timerSeconds after the first call
     * therefore does not change the countdown.
     */
    fun startResendTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        } else {
            countDownTimer = object : CountDownTimer(timerSeconds.toLong() * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (resendAttemptsLeft == 0) {
                        resendEnabled.postValue(true)
                        timerText.postValue("")
                        countDownTimer?.cancel()
                    } else {
                        // Whole seconds left, zero-padded: 12400 ms left gives 12 and shows
                        // "00:12", and 5000 ms shows "00:05".
                        val seconds = String.format("%02d", (millisUntilFinished/1000))
                        timerText.postValue("00:$seconds")
                        timerVisible.postValue(true)
                        resendEnabled.postValue(false)
                    }
                }

                // Shows the timer view and enables resend. Each finished countdown uses up one
                // resend attempt.
                override fun onFinish() {
                    timerVisible.postValue(true)
                    resendEnabled.postValue(true)
                    resendAttemptsLeft--
                }

            }
        }
        countDownTimer?.start()
    }

    init {
        repository.completePaymentResult.observeForever(Observer { response: CompletePaymentResponse? ->
            submitLoading.setValue(false)
            // A null response, or a status code other than 0 or 1, only clears submitLoading and
            // emits nothing else.
            response?.let {
                // 0: payment succeeded, 1: payment failed
                when (it.statusCode) {
                    0 ->{
                        ReviewsFeedUtils.trackOrderTransaction(
                            eventName = EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentApiStatus = ReviewsFeedUtils.getPaymentApiStatus(it.statusCode),
                            flowState = FlowState.FLOW_STATE_STATUS_SUCCESS,
                            paymentFlowType = PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            orderId = nativeOTPInitModel.orderId,
                            amount = nativeOTPInitModel.amount,
                            trackId = nativeOTPInitModel.trackId,
                            endpointUrl = "v2/sdk/complete_payment",
                            executionFlowInfo = it.requestParams,
                            failureReason = it.errorMessage,
                        )
                        // Success surfaces the server's message text and leaves the status
                        // LiveData untouched.
                        successMessage.setValue(it.message)
                    }

                    1 ->{
                        ReviewsFeedUtils.trackOrderTransaction(
                            eventName = EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentApiStatus = ReviewsFeedUtils.getPaymentApiStatus(it.statusCode),
                            flowState = FlowState.FLOW_STATE_STATUS_FAILED,
                            paymentFlowType = PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            orderId = nativeOTPInitModel.orderId,
                            amount = nativeOTPInitModel.amount,
                            trackId = nativeOTPInitModel.trackId,
                            endpointUrl = "v2/sdk/complete_payment",
                            executionFlowInfo = it.requestParams,
                            failureReason = it.errorMessage,
                        )
                        // A server error text takes precedence. Without one, the screen gets
                        // ErrorCodeStatus with code 1, matching the statusCode.
                        if (it.errorMessage != null)
                            status.setValue(NativeOTPStatusObj.ErrorMessageStatus(it.errorMessage!!))
                        else
                            status.setValue(NativeOTPStatusObj.ErrorCodeStatus(1))
                    }
                }
            }
        })

        // A request that failed without a usable response yields UnknownStatus. It is logged as an
        // API failure with no payment API status.
        repository.failureEvent.observeForever(Observer {
            submitLoading.setValue(false)
            status.setValue(NativeOTPStatusObj.UnknownStatus())
            ReviewsFeedUtils.trackOrderTransaction(
                eventName = EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                flowState = FlowState.FLOW_STATE_API_FAILED,
                paymentFlowType = PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                orderId = nativeOTPInitModel.orderId,
                amount = nativeOTPInitModel.amount,
                trackId = nativeOTPInitModel.trackId,
                endpointUrl = "v2/sdk/complete_payment",
                failureReason = "failWithoutDisplayingError",
            )

        })

        // A resend reply counts only when it carries both a message and a retry count; otherwise
        // only resendLoading is cleared. The message is shown through errorMessage, the retry
        // count is kept in resendInterval, and the countdown restarts.
        repository.resendOtpResponse.observeForever(Observer {
            resendLoading.setValue(false)
            it?.let {
                if (it.getMessage() != null && it.getRetryCount() != null) {
                    errorMessage.setValue(it.getMessage())
                    resendInterval = it.getRetryCount()!!
                    startResendTimer()
                    resendSucceeded.setValue(true)
                }
            }
        })

        // Resend errors are shown as given, and a null text falls back to the fixed "Resend
        // Failed".
        repository.errorMessage.observeForever(Observer {
            resendLoading.setValue(false)
            if (it != null) {
                errorMessage.setValue(it)
            } else {
                errorMessage.setValue("Resend Failed")
            }
        })
    }

}
