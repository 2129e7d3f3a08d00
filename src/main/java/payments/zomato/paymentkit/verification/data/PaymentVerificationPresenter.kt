/*
 * Polls a status fetcher and publishes the outcome through statusLive, optionally alongside a
 * per-second expiry countdown. checkStatus sends the first request, and each pending (2) response
 * schedules another one on a java.util.Timer after the server's poll interval. Any other status,
 * too many consecutive failures, cancel or onDismiss calls stopUpdates, which sets finished so
 * that later callbacks change nothing. buildCommModel then turns the last status and server
 * message into the result model.
 */
package payments.zomato.paymentkit.verification.data

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import java.util.Timer
import java.util.TimerTask
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class PaymentVerificationPresenter(private val statusFetcher: PaymentStatusFetcher,
                                   private val initData: InitModel) : VerificationController, VerificationScreenState {

    override fun checkStatus() {
        requestStatus(initData.trackId)
    }

    private var pollTimer: Timer? = null
    private var pollTask: TimerTask? = null
    private var finished = false
    /**
     * Holds the retry count from the last parsed response and is sent back as the status code of
     * the next request; it is 0 on the first call.
     */
    private var statusCode = 0
    private var failureCount = 0
    private var pollIntervalSeconds = 5L
    private val maxFailures = 3
    /**
     * Countdown length in seconds: the account expiry time for bank transfers, otherwise 150.
     */
    private val expirySeconds =
        if (initData is BankVerificationIM) initData.accountExpiryTime else 150
    private var noExpiry = !initData.shouldExpireScreen

    companion object {
        /**
         * Kept in the companion, so it is shared by every presenter instance; schedulePoll sets it
         * to true.
         */
        private var shouldPoll: Boolean = false
    }

    /**
     * Reports one step of the verify-payment flow to order transaction tracking; each
     * response-derived field is read null-safely, so this can run before any response exists.
     */
    private fun logFlowEvent(
        flowState : AppOrderTransactionMetrics.FlowState,
        trackingId : String,
        response: VerifyPaymentApiResponse? = null,
        statusCode : Int? = null,
        inside : String? = null,
        error : String? = null,
        stacktrace : String? = null,
        className : String? = null
    ) {
        ReviewsFeedUtils.trackOrderTransaction(
            eventName = AppOrderTransactionMetrics.EventName.EVENT_VERIFY_PAYMENT_STATUS_FLOW,
            paymentApiStatus = ReviewsFeedUtils.parsePaymentApiStatus(response?.getStatus()),
            flowState = flowState,
            trackId = trackingId,
            endpointUrl = "v2/sdk/verify_payment_status",
            apiMessage = response?.getMessage(),
            retryCount = response?.getRetryCount(),
            pollInterval = response?.getPollInterval(),
            responseCode = statusCode,
            triggerSource = inside,
            failureReason = error,
            failureExceptionStacktrace = stacktrace,
            failureExceptionType = className
        )
    }

    override fun cancel() {
        // This sets the status to 3, so buildCommModel then reports a manual cancellation, and stops
        // any further polling or countdown updates.
        stopUpdates()
        statusLive.value = 3
    }

    override fun buildCommModel(): PaymentVerificationCommModel {
        // Status 3 is a user cancel, 0 is success, and anything else, including pending or null,
        // is reported as a failure; the message stays empty until a parsed response sets it.
        return when (statusLive.value) {
            3 -> PaymentVerificationCommModel(
                status = false,
                message = statusMessage,
                trackId = initData.trackId,
                landingPage = initData.landingPageUrl,
                userManuallyCancelled = true
            )
            0 -> PaymentVerificationCommModel(
                status = true,
                message = statusMessage,
                trackId = initData.trackId,
                landingPage = initData.landingPageUrl
            )
            else -> {
                PaymentVerificationCommModel(
                    status = false,
                    message = statusMessage,
                    trackId = initData.trackId,
                    landingPage = initData.landingPageUrl
                )
            }
        }

    }

    // Status values: 0 success, 1 failed or expired, 2 pending, 3 cancelled by the user
    override val statusLive = MutableLiveData<Int>()
    private var statusMessage = ""
    /**
     * Current countdown value, going from expirySeconds down to 0; it stays null when the screen
     * does not expire.
     */
    private val remainingLive = MutableLiveData<Int>()

    /**
     * These five getters cast with as, so initData must be a BankVerificationIM or they throw
     * ClassCastException; the title getters below fall back to empty strings instead.
     */
    override val accName2: String
        get() = (initData as BankVerificationIM).accName
    override val accNumber2: String
        get() = (initData as BankVerificationIM).accNumber
    override val bankImageUrl2: String
        get() = (initData as BankVerificationIM).bankImageUrl
    override val transferAmountText2: String
        get() = (initData as BankVerificationIM).transferAmountText
    override val accountExpiryText2: String
        get() = (initData as BankVerificationIM).accountExpiryText
    override val transferInstructionText: String
        get() = (initData as? BankVerificationIM)?.transferInstructionText ?: ""
    override val accNameTitle: String
        get() = (initData as? BankVerificationIM)?.accNameTitle ?: ""
    override val accNumberTitle: String
        get() = (initData as? BankVerificationIM)?.accNumberTitle ?: ""

    override fun onDismiss() {
        stopUpdates()
    }

    /**
     * Marks the presenter finished, removes any pending countdown step from the handler and
     * cancels the poll task and timer, so neither polling nor the countdown changes the status
     * afterwards.
     */
    private fun stopUpdates() {
        finished = true
        handler?.removeCallbacksAndMessages(null)
        pollTask?.cancel()
        pollTimer?.cancel()
        pollTimer?.purge()
    }

    override val expiryTime: Int
        get() = expirySeconds
    override val remainingSeconds: Int
        get() = expirySeconds - (remainingLive.value ?: 0)

    override val remainingTimeLive: MutableLiveData<Int>
        get() = remainingLive

    private var handler : Handler? = null

    /**
     * Starts as pending (2). The main-thread handler exists only for expiring screens, so on other
     * screens the handler stays null and stopUpdates' handler call does nothing.
     */
    init {
        statusLive.value = 2
        if (initData.shouldExpireScreen) {
            handler  = Handler(Looper.getMainLooper())
            startCountdown(expirySeconds)
        }
    }

    /**
     * Reposts itself on the handler once a second, so starting from 150 it publishes 150, 149 and
     * so on down to 0 about 150 seconds later. At 0 it marks the status failed (1) instead of
     * posting again.
     */
    private fun startCountdown(seconds: Int) {
        if (noExpiry) return

        remainingLive.value = seconds
        if (seconds > 0)
            handler?.postDelayed({ startCountdown(seconds - 1) }, 1000)
        else {
            statusLive.value = 1
        }
    }

    private fun requestStatus(requestedTrackId : String) {
        logFlowEvent(AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED, requestedTrackId)

        // Queries initData.trackId with the latest retry count as the status code;
        // requestedTrackId is used only for logging.
        statusFetcher.fetchStatus(initData.trackId, statusCode, object : APICallback<VerifyPaymentApiResponse.Container>() {
            override fun onResponseImpl(
                call: Call<VerifyPaymentApiResponse.Container>?,
                response: Response<VerifyPaymentApiResponse.Container>?
            ) {
                if (finished) return
                if (response == null) {
                    onFailureImpl(call, null)
                    return
                }
                val responseCode = response.raw().code
                // Only a 2xx response with a body is parsed; anything else is logged and passed to
                // onFailureImpl, where it counts toward maxFailures.
                if (response.raw().isSuccessful && response.body() != null) {
                    logFlowEvent(
                        flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
                        trackingId = requestedTrackId,
                        response = response.body()?.getResponse(),
                        statusCode = responseCode
                    )

                    val container = response.body()!!

                    container.getResponse()!!.let {
                        // A parsed response resets the failure streak and stores the retry count,
                        // poll interval and message that the next request and buildCommModel use.
                        failureCount = 0
                        statusCode = it.getRetryCount()

                        pollIntervalSeconds = it.getPollInterval().toLong()
                        statusMessage = it.getMessage()
                        // Pending keeps polling; any other code stops updates and is published as
                        // the final status, for example 0 for success or 1 for failure.
                        if (it.getStatusCode() == 2) {
                            logFlowEvent(
                                AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_PENDING,
                                it.getTrackId(),
                                response = it
                                )
                            schedulePoll()
                        } else {
                            logFlowEvent(
                                flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
                                trackingId = it.getTrackId(),
                                response = it,
                                inside = "status is other than pending"
                            )
                            stopUpdates()
                            statusLive.value = it.getStatusCode()
                        }
                    }
                } else {
                    logFlowEvent(
                        flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
                        trackingId = requestedTrackId,
                        statusCode = responseCode,
                        inside = "Either response body is null or response code is not in range of 200-300"
                    )
                    onFailureImpl(call, Throwable("Invalid API response"))
                }
            }


            override fun onFailureImpl(call: Call<VerifyPaymentApiResponse.Container>?, throwable: Throwable?) {
                val className = throwable?.javaClass?.canonicalName
                val errorMessage = throwable?.message
                val stackTrace = Log.getStackTraceString(throwable)
                val inside = "inside onFailureImpl"
                logFlowEvent(
                    flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED,
                    trackingId = requestedTrackId,
                    inside = inside,
                    error = errorMessage,
                    stacktrace = stackTrace,
                    className = className
                )
                if (finished) return
                // The post-increment compares the count from before this failure, so with
                // maxFailures at 3, consecutive failures at counts 0, 1 and 2 reschedule, and the
                // fourth (3 == 3) stops updates and marks the status failed.
                if (failureCount++ == maxFailures) {
                    stopUpdates()
                    statusLive.value = 1
                } else {
                    schedulePoll()
                }
            }
        })
    }

    /**
     * Cancels any pending poll and starts a fresh one-shot Timer, so one request waits at a time;
     * with the default 5-second interval it fires after 5000 ms.
     */
    private fun schedulePoll() {
        shouldPoll = true
        pollTask?.cancel()
        pollTimer?.cancel()
        pollTimer?.purge()
        pollTask = object : TimerTask() {
            override fun run() {
                // This runs on the Timer's background thread, so requestStatus is called from
                // there.
                if (shouldPoll) {
                    requestStatus(initData.trackId)
                } else {
                    pollTask?.cancel()
                    pollTimer?.cancel()
                    pollTimer?.purge()
                }
            }
        }
        pollTimer = Timer()
        pollTimer?.schedule(pollTask, pollIntervalSeconds.times(1000))
    }
}
