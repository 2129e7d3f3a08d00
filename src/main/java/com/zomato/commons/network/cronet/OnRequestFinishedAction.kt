/*
 * Handles one finished Cronet request. It takes the pending request/response pair for the request
 * URL out of the reporter, hands the pair to the communicator and reports metrics. For an
 * unsuccessful or bodiless response on a tracked URL, it also logs a Jumbo network failure.
 * Nothing happens without a reporter or a pending entry for the URL. If reporting throws, metrics
 * are reported again with the exception's simple class name, except for unknown-host and
 * cancellation exceptions.
 */
package com.zomato.commons.network.cronet

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.NetworkFailureTable
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.RequestMetricsReporter

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import org.chromium.net.RequestFinishedInfo

class OnRequestFinishedAction(
    private val firebasePerfLogging: RequestMetricsReporter?,
    private val info: RequestFinishedInfo,
) : Function0<Unit> {
    override fun invoke() {
        firebasePerfLogging?.let {
            val url = info.url
            // Removing the entry handles each pending pair once, so a second finish for the same
            // URL finds nothing.
            val requestResponseWrapper = it.pendingRequests.remove(url)
            requestResponseWrapper?.let {
                val request = requestResponseWrapper.request
                val response = requestResponseWrapper.response

                // The protocol name is passed as the id in both metrics reports.
                val id = response.protocol.toString()

                try {
                    NetworkConfigHolder.communicator?.onResponse(request, response)
                    firebasePerfLogging.reportRequestMetrics(
                        info,
                        requestResponseWrapper.request,
                        requestResponseWrapper.response,
                        id,
                        null,
                    )
                    // This inner catch keeps a failure while building or logging the event away
                    // from the outer handler, so metrics are not reported a second time as an
                    // error.
                    try {
                        // A 200 with a body skips this block, while a 404, or any response with a
                        // null body, is logged.
                        if (!response.isSuccessful || response.body == null) {
                            if (!NetworkUtils.isExcludedFromTracking(request.url.toString())) {
                                val jumboEvent = NetworkFailureTable.JumboEventBuilder()
                                jumboEvent.eventName = firebasePerfLogging.errorTag
                                jumboEvent.url = response.request.url.toString()
                                jumboEvent.statusCode = response.code
                                jumboEvent.failureReason =
                                    requestResponseWrapper.failedResponseReason ?: firebasePerfLogging.extractErrorMessage(response)

                                Jumbo.logNetworkFailure(jumboEvent.build())
                            }
                        }
                    } catch (ex: Exception) {
                        NetworkConfigHolder.communicator?.onFailure()
                    }
                } catch (ex: Exception) {
                    NetworkConfigHolder.communicator
                        ?.onFailure()
                    // These two exception types get only the communicator callback and no error
                    // metrics.
                    if (ex !is UnknownHostException && ex !is CancellationException) {
                        firebasePerfLogging.reportRequestMetrics(
                            info,
                            requestResponseWrapper.request,
                            requestResponseWrapper.response,
                            id,
                            ex.javaClass.simpleName,
                        )
                    }
                }
            }
        }
    }
}
