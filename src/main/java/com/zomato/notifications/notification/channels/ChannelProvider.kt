/*
 * Supplies the channel definitions to register and the default channel.
 */
package com.zomato.notifications.notification.channels

interface ChannelProvider {

    fun getDefaultChannel(): AppNotificationChannel
    fun getChannels(): ArrayList<AppNotificationChannel>
}
