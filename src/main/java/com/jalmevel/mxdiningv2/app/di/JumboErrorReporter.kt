package com.jalmevel.mxdiningv2.app.di

import android.os.Build

import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.utils.NetworkUtils

/**
 * Reports errors raised through AppUpdateCommunicator as AppErrorMetric events sent through Jumbo.
 */
class JumboErrorReporter : AppUpdateCommunicator {
    override fun logEvent(eventName: String, throwable: Throwable?, extras: HashMap<String, String>?) {
        val errorBuilder = AppErrorMetric.Builder()
        errorBuilder.errorName = eventName

        errorBuilder.fallbackUrl = MxDiningHelper.getFallbackUrl()
        // Fails if the communicator has not been initialised yet
        MeasurementEventKeyProvider.communicator.getAppName()
        errorBuilder.appId = NetworkConfigHolder.getConfig("MxDining").appId

        // Manufacturer and model joined by a single space.
        errorBuilder.deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
        // The numeric API level, not the release name.
        errorBuilder.osVersion = Build.VERSION.SDK_INT.toString()
        // NetworkContextHolder.context must be set before this runs; a null context throws
        // NullPointerException here.
        errorBuilder.networkType = NetworkUtils.getNetworkType(NetworkContextHolder.context!!)
        errorBuilder.ipAddress = NetworkUtils.getIpAddress()
        errorBuilder.deviceId = NetworkUtils.getDeviceId()
        // Stays null when no throwable is passed.
        errorBuilder.stackTrace = throwable?.stackTraceToString()
        // A null extras map is recorded as the text "null".
        errorBuilder.extras = extras.toString()

        Jumbo.sendMetric(errorBuilder.build(), null)
    }

    override fun onFetchFinished() {

    }

    override fun onFetchStarted() {

    }
}
