/*
 * Turns failed network calls into synthetic OkHttp responses and reports per-request performance
 * metrics. buildErrorResponse sorts an exception into a numeric status code and a name. It
 * serializes the name and stack trace to JSON with the tag's Gson and returns a Response that
 * carries that JSON as its message. reportRequestMetrics skips excluded hosts. For any other host
 * it takes the connection timings stored for the URL in NetworkClients.callMetrics, builds an
 * AppRequestMetric from the request, response, connection, handshake, device and network state,
 * and sends it through Jumbo's executor. NetworkContextHolder.context must be set before
 * reporting, because it is dereferenced with !!.
 */
package com.zomato.commons.perftrack

import android.os.Build
import android.os.NetworkOnMainThreadException
import android.util.Log
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.helpers.StackTraceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.MetricListener
import com.zomato.commons.network.utils.NetworkUtils
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Interceptor
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import org.apache.http.conn.ConnectTimeoutException
import kotlin.text.equals

object NetworkPerfTracker {

    @JvmStatic
    fun buildErrorResponse(
            e: Exception,
            request: Request,
            protocol: Protocol?,
            tag: String
    ): Response {

        // Assigned exactly once in every branch below, which is why it can be a val declared
        // before the try.
        val exceptionName: String
        // Stays 0 only when the catch below runs, so a status code of 0 marks a failure while
        // building the error itself.
        var exceptionStatusCode = 0

        var errorBody = ""
        try {
            if (e is InterruptedIOException) {
                exceptionName = when (e) {
                    is SocketTimeoutException -> {
                        exceptionStatusCode = 1007
                        "InterruptedIOException-SocketTimeoutException"
                    }
                    is ConnectTimeoutException -> {
                        exceptionStatusCode = 1008
                        "InterruptedIOException-ConnectTimeoutException"
                    }
                    else -> {
                        // Any other interruption, including a plain InterruptedIOException, has
                        // its own class name appended, giving
                        // "InterruptedIOException-RemoteTimeoutExceptionInterruptedIOException".
                        exceptionStatusCode = 1009
                        "InterruptedIOException-RemoteTimeoutException".plus(e.javaClass.simpleName)
                    }
                }
            } else if (e is SocketException) {
                exceptionName = when (e) {
                    is NoRouteToHostException -> {
                        exceptionStatusCode = 1010
                        "SocketException-NoRouteToHostException"
                    }
                    is ConnectException -> {
                        exceptionStatusCode = 1011
                        "SocketException-ConnectException"
                    }
                    is PortUnreachableException -> {
                        exceptionStatusCode = 1012
                        "SocketException-PortUnreachableException"
                    }
                    else -> {
                        // Every SocketException not matched above, including SocketException
                        // itself, falls here with 1013.
                        exceptionStatusCode = 1013
                        "SocketException-BindSocketException"
                    }
                }
            } else if (e is SSLException) {
                exceptionName = when (e) {
                    is SSLHandshakeException -> {
                        exceptionStatusCode = 1014
                        "SSLException-SSLHandshakeException"
                    }
                    is SSLPeerUnverifiedException -> {
                        exceptionStatusCode = 1015
                        "SSLException-SSLPeerUnverifiedException"
                    }
                    is SSLKeyException -> {
                        exceptionStatusCode = 1016
                        "SSLException-SSLKeyException"
                    }
                    else -> {
                        // Any other SSLException, such as a bare SSLException, gets 1017.
                        exceptionStatusCode = 1017
                        "SSLException-ProtocolTimeoutException"
                    }
                }
            } else if (e is StreamResetException) {
                exceptionName = "StreamResetException"
                exceptionStatusCode = 1018
            } else if (e is IOException && e !is ConnectionShutdownException && e !is UnknownHostException) {
                exceptionName = "IOException"
                exceptionStatusCode = 1019
            } else if (e is ConnectionShutdownException) {
                exceptionName = "ConnectionShutdownException"
                exceptionStatusCode = 1020
            } else if (e is NetworkOnMainThreadException) {
                exceptionName = "NetworkOnMainThreadException"
                exceptionStatusCode = 1021
            } else if (e is UnknownHostException || e is CancellationException) {
                // These two share 1999, and their name is just the simple class name, without a
                // prefix.
                exceptionName = e.javaClass.simpleName
                exceptionStatusCode = 1999
            } else {
                // Anything that is not an IOException, NetworkOnMainThreadException or
                // CancellationException gets 1998. Its name also carries the message and the
                // request URL.
                exceptionName = "Error : " + e.javaClass.simpleName + " - " + e.message + " in " + request.url
                exceptionStatusCode = 1998
            }

            // The JSON holds the chosen name plus the full stack trace, and it becomes the
            // response message below.
            errorBody = BaseGsonParser.getGson(tag).toJson(ErrorBody(exceptionName, Log.getStackTraceString(e)))

        } catch (th: Throwable) {
            NetworkConfigHolder.communicator?.handleException()
            val exceptionName = th.javaClass.simpleName
            val stackTraceString = Log.getStackTraceString(th)
            exceptionStatusCode = 0
            errorBody = BaseGsonParser.getGson(tag).toJson(ErrorBody(exceptionName, stackTraceString))
        }
        val builder = Response.Builder()
        builder.request(request)
        // When no protocol is known, HTTP/1.1 is used because Response.Builder requires a
        // protocol.
        builder.protocol(protocol ?: Protocol.HTTP_1_1)
        builder.message(errorBody)
        builder.code(exceptionStatusCode)
        // The body is the exception's toString wrapped in braces, with no media type.
        builder.body("{$e}".toResponseBody(null))
        return builder.build()
    }

    /**
     * Runs only for hosts that NetworkUtils does not exclude; for excluded hosts nothing is read,
     * removed or sent.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun reportRequestMetrics(
            request: Request,
            response: Response,
            chain: Interceptor.Chain,
            errorBody: String? = null,
            tag: String
    ) {
        val communicator = NetworkConfigHolder.communicator
        val url = request.url
        if (!NetworkUtils.isExcludedHost(url.host)) {
            // Wall-clock time between sending and receiving; for example, sent at 1000 and
            // received at 1250 gives 250 ms.
            val responseDurationInMillis = response.receivedResponseAtMillis - response.sentRequestAtMillis
            val callMetricsMap = NetworkClients.callMetrics
            val urlStr = url.toString()
            // The entry is removed once read, so the map does not grow and a later call to the
            // same URL cannot pick up these timings. MetricListener writes it under the same lock.
            val callMetrics = synchronized(MetricListener) { callMetricsMap.remove(urlStr) }

            // Responses marked cacheable also report their cache headers
            val cacheHeader = response.header("X-Check-Cacheable")
            // The header is compared ignoring case, so "yes" also triggers the cache event.
            if (cacheHeader != null && cacheHeader.equals("YES", ignoreCase = true)) {
                // A separate Jumbo event carries the URL, the two cache status headers and the
                // cacheable flag.
                val builderJumboEvent = JumboTables.JumboEventBuilder()
                builderJumboEvent.eventName = "AkamaiCacheInfo"
                builderJumboEvent.firstValue = urlStr
                builderJumboEvent.secondValue = response.header("X-Cache")
                builderJumboEvent.thirdValue = response.header("Akamai-Cache-Status")
                builderJumboEvent.fourthValue = cacheHeader
                Jumbo.sendEvent(builderJumboEvent.build())
            }

            val builder = AppRequestMetric.Builder()

            // The app details are fixed values for this build
            builder.appType = if (communicator != null) {
                communicator.getAppType()
                "merchant"
            } else {
                ""
            }
            if (communicator != null) {
                communicator.getAppName()
                builder.appName = "android_dining_partner"
            }
            if (communicator != null) {
                communicator.getAppVersion()
                builder.appVersion = "1.1.9"
            }
            // Joined as manufacturer, a space, then model.
            builder.deviceName = Build.MANUFACTURER + " " + Build.MODEL
            builder.osVersion = Build.VERSION.SDK_INT.toString() + ""

            builder.method = request.method

            val requestBody = request.body
            // A request without a body reports 0. OkHttp's contentLength returns -1 when the
            // length is unknown, and that value is passed through.
            builder.requestBodySize = requestBody?.contentLength() ?: 0

            val requestHeaders = request.headers
            builder.requestContentType = requestHeaders["Content-Type"] ?: ""
            builder.requestContentEncoding = requestHeaders["Content-Encoding"] ?: ""
            builder.requestAcceptEncoding = requestHeaders["Accept-Encoding"] ?: ""

            // OkHttp gives no connection to application interceptors, so the protocol is then an
            // empty string.
            val realConnection = chain.connection()
            builder.protocol = realConnection?.protocol()?.name ?: ""

            builder.statusCode = response.code
            builder.responseTime = responseDurationInMillis

            builder.responseContentType = response.header("Content-Type") ?: ""
            builder.responseContentEncoding = response.header("Content-Encoding") ?: ""
            builder.responseAcceptEncoding = response.header("Accept-Encoding") ?: ""

            val responseBody = response.body
            // A missing body reports 0, and an unknown length passes through as -1.
            builder.responseBodySize = responseBody?.contentLength() ?: 0

            val handshake = response.handshake
            // Plain HTTP responses have no handshake, so the TLS version is empty.
            builder.tlsVersion = handshake?.tlsVersion?.name ?: ""

            // Throws if NetworkContextHolder.context was never set.
            builder.networkState = NetworkUtils.getNetworkState(NetworkContextHolder.context!!)
            builder.networkType = NetworkUtils.getNetworkType()
            builder.networkOperatorType = NetworkUtils.getNetworkOperatorType()
            // Falls back to 0 when no communicator is set or it has no user id.
            builder.userId = communicator?.getUserId() ?: 0

            // When MetricListener stored nothing for this URL, the timings are 0, the IP is empty
            // and the connection state defaults to REUSED.
            builder.connectTime = callMetrics?.connectTime ?: 0
            builder.resolveTime = callMetrics?.resolveTime ?: 0

            val cache: String
            // An error message is derived only when the response is not successful. It uses the response
            // message, else NetworkUtils.getErrorMessage, else the body's toString if that throws.
            // Any Throwable leaves it empty.
            if (!response.isSuccessful) {
                cache = try {
                    val message = response.message
                    if (message.isEmpty()) {
                        try {
                            val tmp = NetworkUtils.getErrorMessage(response)
                            if (tmp.isEmpty()) "" else tmp
                        } catch (e: Exception) {
                            // Falls back to the body object's toString, not to its content.
                            responseBody.toString()
                        }
                    } else {
                        message
                    }
                } catch (th: Throwable) {
                    NetworkConfigHolder.communicator?.handleException()
                    ""
                }
            } else cache = ""
            builder.errorMessage = cache
            builder.ipAddress = callMetrics?.ipAddress ?: ""
            builder.requestId = requestHeaders["X-Request-Id"] ?: ""
            builder.akamaiRequestId = response.header("X-Akamai-Request-ID") ?: ""
            builder.amznTraceId = response.header("x-amzn-trace-id") ?: ""

            builder.connectionState = callMetrics?.connectionState ?: AppRequestMetric.ConnectionState.REUSED
            builder.connectionQuality = NetworkUtils.getConnectionQuality(NetworkContextHolder.context!!)
            // A null route from the communicator gives "UNKNOWN", while a missing communicator
            // gives lowercase "unknown".
            builder.routeName = if (communicator != null) {
                communicator.getRouteName(url) ?: "UNKNOWN"
            } else {
                "unknown"
            }
            // Captures the current stack trace as JSON, passing the package prefix and the tag.
            builder.stackTrace = StackTraceUtils.getStackTraceJson("com.zomato", tag)
            builder.errorBody = errorBody

            // The metric is built here, so every value reflects the state at this moment, before
            // the asynchronous send.
            val metric = builder.build()
            // Sending runs on Jumbo's executor, so the calling interceptor thread does not wait
            // for it.
            Jumbo.executor.execute {
                Jumbo.sendRequestMetric(metric, urlStr)
            }
        }
    }
}
