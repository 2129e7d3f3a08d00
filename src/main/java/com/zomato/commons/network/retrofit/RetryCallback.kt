/*
 * Wraps a Retrofit Callback. When retryOnUnknownHost is set, an UnknownHostException re-enqueues a
 * clone of the original call after an exponentially growing sleep, up to a limit read from
 * NetworkConfigHolder.getPollInterval. Other failures and every response go to the wrapped
 * callback, on callbackExecutor when one is given. A response that arrives for a cancelled call is
 * delivered as a failure.
 */
package com.zomato.commons.network.retrofit

import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.network.NetworkConfigHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class RetryCallback<T>(
    private val tag: String,
    private val actualCall: Call<T>,
    val actualCallback: Callback<T>,
    private val callbackExecutor: Executor? = null,
    private val retryOnUnknownHost: Boolean,
) : Callback<T> {
    /**
     * Counts retries already made. The count carries over between clones because each clone is
     * enqueued with this same instance.
     */
    private var attempt = 0
    private val backoffMultiplier = 2.0f
    private val retryAttemptedEvent = "network_kit_retry_attempted"
    private val retryExhaustedEvent = "network_kit_retry_exhausted"

    override fun onFailure(
        call: Call<T>,
        t: Throwable,
    ) {
        // Example: with getPollInterval() of 3, failures at attempts 0 and 1 retry. The failure at
        // attempt 2 sends the exhausted event and is forwarded. A limit of 1 or less never
        // retries. The event is sent whatever the exception type or the value of
        // retryOnUnknownHost.
        val isRetryExhausted = attempt + 1 >= NetworkConfigHolder.getPollInterval()
        if (isRetryExhausted) {
            val exhaustedEventBuilder = JumboTables.JumboEventBuilder()
            exhaustedEventBuilder.eventName = retryExhaustedEvent
            exhaustedEventBuilder.payload = tag
            exhaustedEventBuilder.url = call.request().url.toString()
            exhaustedEventBuilder.send()
        }
        if (retryOnUnknownHost && isRetryExhausted.not()) {
            if (t is UnknownHostException) {
                attempt++
                // Exponential backoff before retrying the same request.
                val sleepDuration =
                    (
                        NetworkConfigHolder.getCommunicatorTimeout() *
                            backoffMultiplier.pow(attempt)
                    ).toLong()
                TimeUnit.MILLISECONDS.sleep(sleepDuration)
                val url = actualCall.request().url.toString()
                val attemptedEventBuilder = JumboTables.JumboEventBuilder()
                attemptedEventBuilder.eventName = retryAttemptedEvent
                attemptedEventBuilder.payload = attempt.toString()
                attemptedEventBuilder.url = url
                attemptedEventBuilder.send()
                // clone is needed because a Retrofit Call can be enqueued only once.
                actualCall.clone().enqueue(this)
            } else {
                if (callbackExecutor != null) {
                    callbackExecutor.execute { actualCallback.onFailure(call, t) }
                } else {
                    actualCallback.onFailure(call, t)
                }
            }
        } else {
            if (callbackExecutor != null) {
                callbackExecutor.execute { actualCallback.onFailure(call, t) }
            } else {
                actualCallback.onFailure(call, t)
            }
        }
    }

    override fun onResponse(
        call: Call<T>,
        response: Response<T>,
    ) {
        if (callbackExecutor != null) {
            callbackExecutor.execute {
                // The cancel check runs inside the executor task, so a cancel made before the task
                // runs still turns the response into a failure.
                if (call.isCanceled) {
                    actualCallback.onFailure(call, IOException("Cancelled"))
                } else {
                    actualCallback.onResponse(call, response)
                }
            }
        } else {
            if (call.isCanceled) {
                actualCallback.onFailure(call, IOException("Cancelled"))
            } else {
                actualCallback.onResponse(call, response)
            }
        }
    }
}
