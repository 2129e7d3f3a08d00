/*
 * Handles a tap on a notification action button. It reads the serialized action and the
 * notification id from the intent, cancels that notification through the payload parser, and hands
 * the action to the configured handler. When the action's tracking params hold a non-empty
 * track_id, it packs those params as JSON into a bundle and schedules a click-tracking job through
 * TrackNotificationHelper.
 */
package com.zomato.notifications.services.track

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.utils.PayloadUtils

class NotificationActionClickTrackBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationAction = intent?.getSerializableExtra("notif_action") as? NotificationAction

        if (context != null && intent != null && notificationAction != null) {
            // A missing id defaults to 0, and 0 is still passed to cancelNotification.
            val notificationId = intent.getIntExtra("notification_id", 0)
            NotificationsGlobals.payloadParser?.parser?.cancelNotification(notificationId)
            NotificationsGlobals.setup?.getNotificationsConfig()?.handleAction(context, notificationAction)

            val trackId = notificationAction.trackingParams?.get("track_id")
            // A non-empty trackId can only come from a non-null trackingParams; the null check
            // here lets the map be passed to toJson2, which takes a non-null map.
            if (!TextUtils.isEmpty(trackId) && notificationAction.trackingParams != null) {
                Bundle().apply {
                    putString("track_id", trackId)
                    putString("track_extras",
                            PayloadUtils.toJson2(notificationAction.trackingParams))
                }.also { TrackNotificationHelper.trackFromBundle(context, it) }
            }
        }
    }
}
