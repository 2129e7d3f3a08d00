package com.jalmevel.mxdiningv2.app

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.notifications.notification.channels.AppNotificationChannel
import com.zomato.notifications.notification.channels.ChannelProvider

/**
 * The app's notification channels: one channel, which is also the default for a push that names
 * none.
 */
class ZomatoNotificationChannelProvider : ChannelProvider {

    override fun getDefaultChannel(): AppNotificationChannel = AppNotificationChannel(
        DEFAULT_CHANNEL_ID,
        ResourceUtils.getString(R.string.notification_channel_default),
        null,
        AppNotificationChannel.Importance.IMPORTANCE_HIGH,
    )

    override fun getChannels(): ArrayList<AppNotificationChannel> = arrayListOf(getDefaultChannel())

    companion object {
        const val DEFAULT_CHANNEL_ID = "default"
    }
}
