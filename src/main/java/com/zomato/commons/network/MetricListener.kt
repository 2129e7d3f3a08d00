/*
 * Records DNS and connection timings for OkHttp calls into a shared map of CallMetric entries
 * keyed by callKey. Each start event stores an absolute timestamp in a field, and the matching end
 * or failure event replaces it with the elapsed milliseconds, so what a field holds depends on
 * which events have already fired. Every handler runs through runUnlessIgnored, which skips
 * ignored hosts and makes all listeners take one lock, because they all write to the same map.
 */
package com.zomato.commons.network

import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.zomato.commons.network.models.CallMetric
import com.zomato.commons.network.utils.NetworkUtils
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.HashMap

/**
 * Listeners made by one factory share metrics, so two calls to the same URL read and write one
 * entry.
 */
class MetricListener(
        private val metrics: HashMap<String, CallMetric>,
        private val callKey: String
) : EventListener() {

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // A retried connection overwrites the stored timestamp, so the duration is measured from
        // the latest attempt.
        runUnlessIgnored(call) {
            val currentTimeMillis = System.currentTimeMillis()
            if (metrics.containsKey(callKey)) {
                metrics[callKey]?.apply {
                    this.connectTime = currentTimeMillis
                }
            } else {
                metrics[callKey] = CallMetric(
                        connectTime = currentTimeMillis
                )
            }
        }
    }

    override fun connectEnd(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?
    ) {
        runUnlessIgnored(call) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: connectStart at 1000 and connectEnd at 1250 store 250. With no prior start,
            // the fallback is the current time, which gives about 0.
            val connectTime = currentTimeMillis -
                    (metrics[callKey]?.connectTime ?: System.currentTimeMillis())

            if (metrics.containsKey(callKey)) {
                metrics[callKey]?.apply {
                    this.connectTime = connectTime
                    this.connectionState = AppRequestMetric.ConnectionState.ESTABLISHED
                }
            } else {
                metrics[callKey] = CallMetric(
                        connectTime = connectTime,
                        connectionState = AppRequestMetric.ConnectionState.ESTABLISHED
                )
            }
        }
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        runUnlessIgnored(call) {
            val currentTimeMillis = System.currentTimeMillis()
            // This is the same subtraction as in connectEnd; only the recorded state differs.
            val connectTime = currentTimeMillis -
                    (metrics[callKey]?.connectTime ?: System.currentTimeMillis())

            if (metrics.containsKey(callKey)) {
                metrics[callKey]?.apply {
                    this.connectTime = connectTime
                    this.connectionState = AppRequestMetric.ConnectionState.FAILED
                }
            } else {
                metrics[callKey] = CallMetric(
                        connectTime = connectTime,
                        connectionState = AppRequestMetric.ConnectionState.FAILED
                )
            }
        }
    }

    /**
     * The same resolveTime field holds the DNS duration once dnsEnd has run.
     */
    override fun dnsStart(call: Call, domainName: String) {
        runUnlessIgnored(call) {
            val currentTimeMillis = System.currentTimeMillis()
            if (metrics.containsKey(callKey)) {
                metrics[callKey]?.apply {
                    this.resolveTime = currentTimeMillis
                }
            } else {
                metrics[callKey] = CallMetric(
                        resolveTime = currentTimeMillis
                )
            }
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        runUnlessIgnored(call) {
            val currentTimeMillis = System.currentTimeMillis()
            // This is the elapsed time since the dnsStart timestamp, or about 0 when no start was
            // stored.
            val resolveTime = currentTimeMillis -
                    (metrics[callKey]?.resolveTime ?: System.currentTimeMillis())

            if (metrics.containsKey(callKey)) {
                metrics[callKey]?.apply {
                    this.resolveTime = resolveTime
                    // Only the first resolved address is kept; the list is indexed directly.
                    this.ipAddress = inetAddressList[0].hostAddress
                }
            } else {
                metrics[callKey] = CallMetric(
                        resolveTime = resolveTime,
                        ipAddress = inetAddressList[0].hostAddress
                )
            }
        }
    }

    companion object {
        /**
         * Each call gets its own listener, keyed by the call's URL, as NetworkPerfTracker reads it.
         */
        @JvmStatic
        fun createFactory(metrics: HashMap<String, CallMetric>): EventListener.Factory =
            EventListener.Factory { call -> MetricListener(metrics, call.request().url.toString()) }

        @JvmStatic
        fun runUnlessIgnored(call: Call, block: () -> Unit) {
            if (!NetworkUtils.isIgnored(call.request().url.host)) {
                synchronized(this) { block() }
            }
        }
    }
}
