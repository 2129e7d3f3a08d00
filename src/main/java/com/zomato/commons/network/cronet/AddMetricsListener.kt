/*
 * Cronet request-finished listener that runs on the given executor. For each non-null info whose
 * URL is not excluded from tracking, it runs an OnRequestFinishedAction built from the reporter
 * and that info.
 */
package com.zomato.commons.network.cronet

import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.RequestMetricsReporter

import java.util.concurrent.ExecutorService

import org.chromium.net.RequestFinishedInfo

class AddMetricsListener(
    private val firebasePerfLogging: RequestMetricsReporter?,
    service: ExecutorService,
) : RequestFinishedInfo.Listener(service) {
    override fun onRequestFinished(info: RequestFinishedInfo?) {
        if (info != null) {
            val onRequestFinished = OnRequestFinishedAction(firebasePerfLogging, info)
            if (!NetworkUtils.isExcludedFromTracking(info.url)) {
                onRequestFinished()
            }
        }
    }
}
