/*
 * Builds and sends an AppRequestMetric for each request from its OkHttp request and response plus
 * Cronet RequestFinishedInfo timings. It also logs a cache-info event when the response is marked
 * cacheable. storeResponse keeps non-CDN exchanges in pendingRequests, keyed by URL string,
 * together with an extracted error message when the response failed. reportRequestMetrics is the
 * separate path that assembles the metric from device, network and listener data, then hands
 * sending to Jumbo's executor. Both paths ignore CDN hosts.
 */
package com.zomato.commons.perftrack

import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.common.NetworkEventListener
import com.zomato.commons.helpers.StackTraceUtils
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.utils.NetworkUtils
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Request
import okhttp3.Response
import org.chromium.net.RequestFinishedInfo

class RequestMetricsReporter(
    private val tag: String,
    private val listener: NetworkEventListener?
) {
    val errorTag = "AppAPIFailure"
    private val messageKey = "message"
    private val packageName = "com.zomato"
    private val cacheInfoType = "AkamaiCacheInfo"

    /**
     * Keyed by the full URL, so a later store for the same URL replaces the earlier entry; the
     * initial capacity is 50.
     */
    val pendingRequests = ConcurrentHashMap<String, RequestResponseWrapper>(50)

    companion object {
    }

    fun storeResponse(request: Request, response: Response) {
        val url = request.url
        if (NetworkUtils.isCdnCall(url.host)) return
        // A failure reason is computed only for unsuccessful responses or null bodies; successful
        // ones store null.
        val failedResponseReason = if (!response.isSuccessful || response.body == null) {
            extractErrorMessage(response)
        } else {
            null
        }
        pendingRequests[url.toString()] = RequestResponseWrapper(request, response, failedResponseReason)
    }

    /**
     * Returns the JSON "message" field of the body. It returns "" for an empty body or an absent
     * field (the optString default), and body.toString() if reading or parsing throws.
     */
    fun extractErrorMessage(response: Response): String {
        return try {
            val jsonStr = NetworkUtils.getStringBody(response)
            if (jsonStr.isEmpty()) return ""
            org.json.JSONObject(jsonStr).optString(messageKey)
        } catch (e: Exception) {
            response.body.toString()
        }
    }

    fun reportRequestMetrics(
        info: RequestFinishedInfo,
        request: Request,
        response: Response,
        screenName: String?,
        sessionId: String?
    ) {
        if (NetworkUtils.isCdnCall(request.url.host)) return
        // The match ignores case, so "yes" also counts; a missing header means not cacheable.
        val isCacheable = response.header("X-Check-Cacheable")?.equals("YES", true) ?: false
        val url = request.url
        if (isCacheable) {
            val cacheInfo = JumboTables.JumboEventBuilder().apply {
                eventName = cacheInfoType
                firstValue = url.toString()
                secondValue = response.header("X-Cache")
                thirdValue = response.header("Akamai-Cache-Status")
                fourthValue = response.header("X-Check-Cacheable")
            }.build()
            Jumbo.logEvent(cacheInfo)
        }
        val builder = AppRequestMetric.Builder()

        // Without a listener, only appType is set, to an empty string.
        listener?.apply {
            builder.appType = getAppType()
            builder.appName = getAppName()
            builder.appVersion = getAppVersion()
        } ?: kotlin.run {
            builder.appType = ""
        }
        builder.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        builder.osVersion = Build.VERSION.SDK_INT.toString()
        builder.requestMethod = request.method
        builder.requestBodySize = request.body?.contentLength() ?: 0L
        builder.requestContentType = request.headers["Content-Type"] ?: ""
        builder.requestContentEncoding = request.headers["Content-Encoding"] ?: ""
        builder.requestAcceptEncoding = request.headers["Accept-Encoding"] ?: ""
        builder.screenName = screenName ?: ""

        builder.responseCode = response.code
        // A null metrics object or null total time gives 0, which triggers the OkHttp fallback
        // below.
        val totalTimeMs = info.metrics?.totalTimeMs?.toLong() ?: 0L
        // Fall back to OkHttp timings when Cronet reports no total time
        builder.responseTime = if (totalTimeMs == 0L) {
            // For example, a request sent at 1000 ms and received at 1250 ms gives 250.
            response.receivedResponseAtMillis - response.sentRequestAtMillis
        } else {
            totalTimeMs
        }
        builder.responseContentType = response.header("Content-Type") ?: ""
        builder.responseContentEncoding = response.header("Content-Encoding") ?: ""
        builder.responseAcceptEncoding = response.header("Accept-Encoding") ?: ""
        builder.responseBodySize = response.body?.contentLength() ?: 0L
        builder.tlsVersion = response.handshake?.tlsVersion?.name ?: ""

        // NetworkContextHolder.context must be set before this runs, or the !! throws.
        builder.networkState = NetworkUtils.getNetworkState(NetworkContextHolder.context!!)
        builder.networkType = NetworkUtils.getNetworkType()
        builder.networkOperatorType = NetworkUtils.getNetworkOperatorType()

        builder.appVersionCode = listener?.getAppVersionCode() ?: 0

        // The difference between Date.time values in milliseconds, e.g. a start of 1000 and an end
        // of 1040 gives 40; a missing start counts as 0 and a missing end gives 0.
        val connectEnd = info.metrics?.connectEnd?.time?.let {
            it - ((info.metrics?.connectStart?.time) ?: 0)
        } ?: 0

        builder.connectTime = connectEnd

        val dnsEnd = info.metrics?.dnsEnd?.time?.let {
            it - ((info.metrics?.dnsStart?.time) ?: 0)
        } ?: 0

        builder.dnsTime = dnsEnd
        builder.responseMessage = if (!response.isSuccessful) response.message else ""

        builder.requestId = request.headers["X-Request-Id"]
            ?: ""

        builder.akamaiRequestId = response.header("X-Akamai-Request-ID")
            ?: ""

        builder.amznTraceId = response.header("x-amzn-trace-id")
            ?: ""

        // finishedReason 1 is checked first, so it maps to FAILED even when the socket was reused.
        builder.connectionState = when {
            info.finishedReason == 1 -> {
                AppRequestMetric.ConnectionState.FAILED
            }

            info.metrics.socketReused -> {
                AppRequestMetric.ConnectionState.REUSED
            }

            else -> {
                AppRequestMetric.ConnectionState.ESTABLISHED
            }
        }

        builder.connectivityInfo = NetworkUtils.getConnectivityInfo(NetworkContextHolder.context!!)


        builder.hostType = listener?.getHostType(url) ?: "unknown"

        // Collects a stack trace as JSON for packageName, labelled with this reporter's tag.
        builder.stackTrace = StackTraceUtils.getStackTraceJson(packageName, tag)
        builder.sessionId = sessionId

        val appRequestMetric = builder.build()
        val apiUrl = url.toString()
        // Sending runs on Jumbo.executor, so the caller returns once the metric is built.
        Jumbo.executor.execute {
            Jumbo.sendRequestMetric(appRequestMetric, apiUrl)
        }
    }
}
