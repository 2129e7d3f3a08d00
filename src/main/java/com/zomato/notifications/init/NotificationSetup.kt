/*
 * Bundles the tag, config, channel manager, permission tracker, enabled flag and token sync
 * callback given at construction, and returns each one unchanged through a getter.
 * NotificationsGlobals reads the tag and tracker from the instance held in its setup field.
 */
package com.zomato.notifications.init

import com.zomato.notifications.notification.channels.NotificationChannelManager
import com.zomato.notifications.workers.fcmtokensync.TokenSyncCallback

class NotificationSetup(
    private val tag: String,
    private val notificationsConfig: NotificationsConfig,
    private val notificationChannelManager: NotificationChannelManager,
    private val tracker: NotificationPermissionTracker,
    private val enabled: Boolean,
    private val fcmTokenSyncNetworkCallProvider: TokenSyncCallback
) {

    fun getTag(): String = tag

    fun getNotificationsConfig(): NotificationsConfig = notificationsConfig

    fun getChannelManager(): NotificationChannelManager = notificationChannelManager

    fun getTracker(): NotificationPermissionTracker = tracker

    fun isEnabled(): Boolean = enabled

    fun getFcmTokenSyncProvider(): TokenSyncCallback = fcmTokenSyncNetworkCallProvider

    companion object
}
