/*
 * Registers notification channels and exposes the checker that queries them.
 */
package com.zomato.notifications.notification.channels

interface NotificationChannelManager {

    fun createChannels()
    fun getChannelChecker(): NotificationChannelManagerImpl
    fun refreshChannels()
}
