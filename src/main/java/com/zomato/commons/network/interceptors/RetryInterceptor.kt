/*
 * Retries requests whose Retrofit method carries RetryOnFailure when the call fails with
 * UnknownHostException, sleeping with exponential backoff between tries. Each repeat sends a
 * retry-attempted event numbered by the retry count. Running out of attempts on a retryable
 * failure sends a retry-exhausted event before the exception is rethrown. Other exceptions, and
 * failures on unannotated requests, are rethrown at once.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboEvent.JumboEventBuilder
import com.zomato.commons.network.RetryOnFailure
import java.io.IOException
import java.lang.reflect.Method
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class RetryInterceptor(
    val maxAttempts: Long = 0,
    val initialDelay: Long = 0
) : Interceptor {

    private val backoffMultiplier = 2f
    private val retryAttemptedEvent = "network_kit_retry_attempted"
    private val retryExhaustedEvent = "network_kit_retry_exhausted"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation: Invocation? = request.tag(Invocation::class.java)
        val method: Method? = invocation?.method()
        val retryOnFailure = method?.getAnnotation(RetryOnFailure::class.java)
        val url = request.url.toString()

        var attempt = 0
        while (true) {
            attempt++
            try {
                if (attempt > 1)
                    Jumbo.track(
                        JumboEventBuilder()
                            .setTag(retryAttemptedEvent)
                            .setEventName((attempt - 1).toString())
                            .setUrl(url)
                            .build()
                    )
                return chain.proceed(request)
            } catch (x: Exception) {
                var retry = x is UnknownHostException
                // With maxAttempts of 3, failures on tries 1 and 2 sleep and loop, and a failure
                // on try 3 is rethrown.
                if (attempt >= maxAttempts) {
                    if ((retryOnFailure != null) and retry)
                        Jumbo.track(
                            JumboEventBuilder()
                                .setTag(retryExhaustedEvent)
                                .build()
                        )
                    retry = false
                }
                if ((retryOnFailure != null) and retry) { // allow retry
                    // The delay is initialDelay times 2 to the power of the attempt, so an
                    // initialDelay of 100 sleeps 200 ms after try 1 and 400 ms after try 2. The
                    // sleep blocks the calling thread.
                    TimeUnit.MILLISECONDS.sleep(
                        (initialDelay.toFloat() * backoffMultiplier.pow(
                            attempt.toFloat()
                        )).toLong()
                    )
                } else {
                    throw x
                }
            }
        }
    }

}
