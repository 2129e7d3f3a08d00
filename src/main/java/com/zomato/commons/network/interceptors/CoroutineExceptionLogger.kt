/*
 * Coroutine exception handler bound to one request. When a coroutine that carries it fails, it
 * notifies the communicator and sends an event holding the request URL, a curl rendering of the
 * request and the stack trace.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.tables.JumboEvent.JumboEventBuilder
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.CurlCommandBuilder
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.Request

class CoroutineExceptionLogger(private val request: Request) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation and unknown-host failures are ignored, so cancelled jobs and offline
        // devices send no event.
        if (exception !is CancellationException && exception !is UnknownHostException) {
            NetworkConfigHolder.communicator?.onError()
            val curlString = CurlCommandBuilder(request).build()
            JumboEventBuilder().setTag("API_CURL")
                .setEventName("EXCEPTION_COROUTINE")
                .setUrl(request.url.toString())
                .setException(exception.stackTraceToString())
                .setCurlCommand(curlString)
                .send()
        }
    }

}
