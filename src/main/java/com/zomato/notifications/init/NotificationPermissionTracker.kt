/*
 * Records the outcomes of notification permission prompts. Implementers supply result and error
 * tracking. trackPermissionResponse defaults to a shared routine that first sends a
 * permission-table event to Jumbo, then a positive or negative pop-up tap event through
 * NotificationTrackingHelper.
 */
package com.zomato.notifications.init

import com.jalmevel.mxdiningv2.push.NotificationKitTrackerImpl
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.NotificationPermissionTable
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.notifications.utils.NotificationTrackingHelper

/**
 * Notification Kit integration : Track notification permission events
 */
interface NotificationPermissionTracker {
    fun trackPermissionResult(granted: Boolean)

    fun trackError(e: Throwable)

    fun trackPermissionResponse(isAllowed: Boolean) = PermissionTracking.trackPermissionResponse(this, isAllowed)

    object PermissionTracking {
        /**
         * Called when a user responds to a notification permission dialog
         */
        @JvmStatic
        fun trackPermissionResponse(tracker: NotificationPermissionTracker, isAllowed: Boolean) {
            val type = NotificationTracking.NotificationEventSourceType.TYPE_UNSPECIFIED
            // The tracker must be a NotificationKitTrackerImpl, or this cast throws
            // ClassCastException; its source fills the table row.
            val trackerImpl = tracker as NotificationKitTrackerImpl
            val builder = NotificationPermissionTable.Builder()
            builder.source = trackerImpl.source
            // The status goes out as a string flag: "1" when allowed, "0" when denied.
            builder.permissionStatus = if (isAllowed) "1" else "0"
            Jumbo.sendEvent(builder.build())
            // Exactly one tap event follows the table event, chosen by isAllowed.
            if (isAllowed) {
                NotificationTrackingHelper.trackEvent(
                    NotificationTracking.EventName.EVENT_NAME_PERMISSION_REQUEST_POP_UP_POSITIVE_BUTTON_TAPPED,
                    eventSourceType = type
                )
            } else {
                NotificationTrackingHelper.trackEvent(
                    NotificationTracking.EventName.EVENT_NAME_PERMISSION_REQUEST_POP_UP_NEGATIVE_BUTTON_TAPPED,
                    eventSourceType = type
                )
            }
        }
    }
}
