package com.jalmevel.mxdiningv2.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.application.zomato.partner.dining.R
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.init.NotificationsConfig
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationChannelEntry
import java.lang.reflect.Type

/**
 * The app's side of the notification kit: a push that is not silent is shown on its channel with
 * the system's sound and vibration, and opens its deep link in the app (the app itself when it has
 * none). A button's click action is a deep link too.
 */
class AppNotificationsConfig(private val context: Context) : NotificationsConfig {

    /** The app holds no push back on a channel's state. */
    override val channelIterator: Iterator<NotificationChannelEntry>
        get() = emptyList<NotificationChannelEntry>().iterator()

    override fun handlePayloadAction(payload: NotificationPayload) {}

    override fun handleAction(context: Context, action: NotificationAction) {
        (action.primaryAction as? String)?.takeIf { it.isNotBlank() }?.let {
            DeepLinkLauncher.openDeeplink(context, it)
        }
    }

    override fun getNotificationTag(): String = "MxDining"

    override fun shouldShow(payload: NotificationPayload): Boolean = !payload.silent

    override fun showNotification(payload: NotificationPayload) {
        NotificationsGlobals.payloadParser?.parser?.showNotification(payload)
    }

    override fun clearAll() = NotificationManagerCompat.from(context).cancelAll()

    override fun refresh() {}

    override fun cancelNotification(tag: String) = NotificationManagerCompat.from(context).cancel(tag, 0)

    override fun getVibrationPattern(channelId: String): LongArray? = null

    override fun getSoundUri(channelId: String): Uri? = null

    override fun storeToken(fcmToken: String) {}

    override fun logPayload(payload: NotificationPayload) {}

    /** Click actions of a notification's buttons are deep links. */
    override fun getPayloadType(payloadType: String): Type? = when (payloadType) {
        NotificationAction.PRIMARY_CLICK_ACTION, NotificationAction.SECONDARY_CLICK_ACTION -> String::class.java
        else -> null
    }

    override fun createIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    override fun createLaunchIntent(payload: NotificationPayload): Intent =
        if (payload.deeplink.isNotBlank()) createIntent(payload.deeplink)
        else context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()

    override fun getDefaultTitle(): String = context.getString(R.string.app_name)

    override fun onNotificationBuildStart(payload: NotificationPayload) {}

    override fun onNotificationBuildEnd(payload: NotificationPayload) {}

    /** The kit's default interval. */
    override fun getTokenRefreshInterval(): Long? = null
}
