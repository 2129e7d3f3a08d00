/*
 * OkHttp interceptor that tells the shared communicator when each request starts and when its
 * response arrives, and records performance metrics through NetworkPerfTracker. It also logs
 * failed non-CDN responses as AppAPIFailure events through Jumbo. An Exception thrown while
 * proceeding is caught and turned into an error response built by
 * NetworkPerfTracker.buildErrorResponse, so the caller gets a Response instead of the exception.
 */
package com.zomato.commons.perftrack

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.common.NetworkEventListener
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.NetworkUtils
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.Interceptor
import okhttp3.Response

internal class MetricsInterceptor constructor(private val tag: String, private val listener: NetworkEventListener?) : Interceptor {

    private val errorTag = "AppAPIFailure"

    companion object {
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        NetworkConfigHolder.communicator?.onRequestStarted(request)
        var error: Exception
        try {
            val response = chain.proceed(request)
            NetworkConfigHolder.communicator?.onResponseReceived(request, response)
            NetworkPerfTracker.reportRequestMetrics(
                request, response, chain, tag = tag
            )
            // isMiss is true for a successful status; the failure branch below runs when it is
            // false or the body is null.
            val isMiss = response.isSuccessful
            val body = response.body
            val url = request.url

            try {
                if (!isMiss || body == null) {
                    // CDN hosts are skipped for failure logging; for example, a 404 from an API
                    // host logs the URL, "404" and the body text.
                    if (!NetworkUtils.isCdnCall(url.host)) {
                        val url = response.request.url.toString()
                        val resCode = response.code.toString()
                        var errMsg = ""
                        try {
                            try {
                                // If reading the body throws an Exception, body.toString() is
                                // logged instead; other Throwables leave errMsg empty and notify
                                // the communicator.
                                errMsg = NetworkUtils.getStringBody(response)
                                if (errMsg.isEmpty()) {
                                    errMsg = ""
                                }
                            } catch (e: Exception) {
                                errMsg = body.toString()
                            }
                        } catch (e: Throwable) {
                            NetworkConfigHolder.communicator?.onLoggingFailed()
                        }

                        val errorLog = JumboTables.JumboEventBuilder().apply {
                            eventName = errorTag
                            firstValue = url
                            secondValue = resCode.toString() // Response Code
                            thirdValue = errMsg
                        }.build()

                        Jumbo.logEvent(errorLog)
                    }
                }
                // Successful CDN calls notify the listener only when a body is present.
                if (NetworkUtils.isCdnCall(url.host) && isMiss) {
                    listener?.run {
                        body?.contentLength()?.let { onCdnRequestSuccess(url.toString()) }
                    }
                }
                return response
            } catch (e: Exception) {
                NetworkConfigHolder.communicator?.onLoggingFailed()
                return response
            }
        } catch (e: Exception) {
            error = e
        }
        // connection() may be null when no connection was made, which leaves protocol null.
        val protocol = chain.connection()?.protocol()
        val errorResponse = NetworkPerfTracker.buildErrorResponse(error, request, protocol,tag = tag)
        // Unknown-host and cancellation failures still return an error response but are not
        // reported as metrics; other errors are reported with the exception's simple class name.
        if (error !is UnknownHostException && error !is CancellationException) {
            NetworkPerfTracker.reportRequestMetrics(
                request,
                errorResponse,
                chain,
                error.javaClass.simpleName, tag=tag
            )
        }
        return errorResponse
    }

}
