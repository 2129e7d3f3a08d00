/*
 * Turns an app-update error event into an AppErrorMetric and sends it through Jumbo. The name,
 * optional throwable and extras are combined with device, network and client details gathered at
 * the moment of logging. The fetch start and finish callbacks do nothing.
 */
package com.jalmevel.mxdiningv2.app.di

import android.os.Build

import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.utils.NetworkUtils

class JumboErrorReporter : AppUpdateCommunicator {
    override fun logEvent(eventName: String, throwable: Throwable?, extras: HashMap<String, String>?) {
        val errorBuilder = AppErrorMetric.Builder()
        errorBuilder.errorType = eventName

        errorBuilder.fallbackUrl = MxDiningHelper.getFallbackUrl()
        // Fails if the communicator has not been initialised yet
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        errorBuilder.appId = "android_dining_partner"

        // For a manufacturer A and model B, the result is "A B".
        errorBuilder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
        errorBuilder.deviceOsVersion = Build.VERSION.SDK_INT.toString()
        // The !! throws if NetworkContextHolder has no context yet, so logging before that holder
        // is set crashes instead of reporting.
        errorBuilder.networkType = NetworkUtils.getNetworkType(NetworkContextHolder.context!!)
        errorBuilder.ipAddress = NetworkUtils.getIpAddress()
        errorBuilder.clientId = NetworkUtils.getClientId(NetworkContextHolder.context!!)
        // A null throwable leaves the stacktrace null rather than empty.
        errorBuilder.stacktrace = throwable?.stackTraceToString()
        // A map gives its "{key=value}" form, and null extras give the text "null".
        errorBuilder.extras = extras.toString()

        Jumbo.trackAppErrorMetric(errorBuilder.build(), null)
    }

    /**
     * Both fetch callbacks are empty.
     */
    override fun onFetchFinished() {

    }

    override fun onFetchStarted() {

    }
}
