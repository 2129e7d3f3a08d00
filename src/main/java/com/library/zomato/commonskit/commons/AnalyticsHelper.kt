/*
 * Stamps each tracked event with device and app metadata and sends it to two sinks: the
 * communicator's logEvent, and CleverTap when cleverTapApi is set. The host must assign appVersion
 * and cleverTapApi beforehand; otherwise AppVersion is null and the CleverTap push is skipped.
 */
package com.library.zomato.commonskit.commons

import android.os.Build
import com.clevertap.android.sdk.CleverTapAPI
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider

object AnalyticsHelper {

    private val deviceModel = Build.MODEL
    private val osVersion = Build.VERSION.RELEASE
    private val application = "Example App"
    @JvmStatic var appVersion: String? = null
    @JvmStatic var cleverTapApi: CleverTapAPI? = null

    private val osName = "Android"

    @JvmStatic
    fun trackEvent(event: CleverTapEvent) {
        // Writes into the event's own map, so these keys overwrite any values the caller put
        // there.
        event.eventProperties["AppVersion"] = appVersion
        event.eventProperties["Platform"] = "Mobile"
        event.eventProperties["os"] = osName
        event.eventProperties["OSVersion"] = osVersion
        event.eventProperties["DeviceModel"] = deviceModel
        event.eventProperties["Application"] = application

        val eventName = event.eventName
        MeasurementEventKeyProvider.communicator.logEvent(eventName, event.eventProperties)
        cleverTapApi?.pushEvent(eventName, event.eventProperties)
    }
}
