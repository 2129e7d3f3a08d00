package com.zomato.notifications.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationChannelProvider
import java.lang.reflect.Type

/**
 * Implementations also supply notification channels through NotificationChannelProvider, not only
 * the callbacks below.
 */
interface NotificationsConfig : NotificationChannelProvider {
    fun handlePayloadAction(payload: NotificationPayload)

    fun handleAction(
        context: Context,
        action: NotificationAction
    )

    fun getNotificationTag(): String

    /**
     * Nullable, so callers must handle a null answer as well as true and false.
     */
    fun shouldShow(payload: NotificationPayload): Boolean?

    fun showNotification(payload: NotificationPayload)

    fun clearAll()
    fun refresh()
    fun cancelNotification(tag: String)

    /**
     * Returning null for either value keeps the system default for that channel, because the
     * channel manager applies only non-null values.
     */
    fun getVibrationPattern(channelId: String): LongArray?

    fun getSoundUri(channelId: String): Uri?

    fun storeToken(fcmToken: String)

    fun logPayload(payload: NotificationPayload)

    fun getPayloadType(payloadType: String): Type?

    fun createIntent(url: String): Intent

    fun createLaunchIntent(payload: NotificationPayload): Intent

    /** The title of a notification whose payload has none. */
    fun getDefaultTitle(): String

    /** Called before and after a notification of the payload is built. */
    fun onNotificationBuildStart(payload: NotificationPayload)

    fun onNotificationBuildEnd(payload: NotificationPayload)

    /** How often the FCM token is synced again, in milliseconds; null for the default (a day). */
    fun getTokenRefreshInterval(): Long?

    class Constant {
        companion object
    }
}
