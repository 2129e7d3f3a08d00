/*
 * Reports notification-permission outcomes and errors to analytics. Each result is sent both as a
 * named Jumbo event and as a NotificationTrackingHelper event, and each error also goes to
 * Crashlytics. The methods share no state besides constant names.
 */
package com.jalmevel.mxdiningv2.push

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.notifications.init.NotificationPermissionTracker
import com.zomato.notifications.utils.NotificationTrackingHelper

class NotificationKitTrackerImpl : NotificationPermissionTracker {

    /** Where the permission prompt was shown, for the permission table; unset here. */
    var source: String? = null

    private val enableShownKey = "enable_notification_shown"
    private val enableTapKey = "enable_notification_tap"
    private val enableCloseKey = "enable_notification_close"
    val promptShownEvent = "NotificationPermissionPromptShownEvent"
    private val permissionGrantedEvent = "NotificationPermissionGrantedEvent"
    private val permissionRejectedEvent = "NotificationPermissionRejectedEvent"

    /**
     * A granted result sends the granted name to both trackers, and any other result sends the
     * rejected or denied name, so each call yields two events.
     */
    override fun trackPermissionResult(granted: Boolean) {
        JumboTables.JumboEventBuilder().apply {
            eventName =
                if (granted) permissionGrantedEvent
                else permissionRejectedEvent
        }.build().run {
            Jumbo.trackEvent(this)
        }
        if (granted) {
            NotificationTrackingHelper.trackEvent(NotificationTracking.EventName.EVENT_NAME_PERMISSION_GRANTED)
        } else {
            NotificationTrackingHelper.trackEvent(NotificationTracking.EventName.EVENT_NAME_PERMISSION_DENIED)
        }
    }

    /**
     * Records the throwable to Crashlytics, then sends an error event whose custom fields carry
     * its message, which may be null, and its full stack trace.
     */
    override fun trackError(e: Throwable) {
        CrashlyticsHelper.recordException(e)
        NotificationTrackingHelper.trackEvent(
            NotificationTracking.EventName.EVENT_NAME_NOTIFICATION_ERROR,
            customStringField1 = e.message,
            customStringField2 = e.stackTraceToString()
        )
    }

}
