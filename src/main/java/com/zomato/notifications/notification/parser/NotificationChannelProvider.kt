package com.zomato.notifications.notification.parser

/** Gives the channel entries that a push message is checked against before it is shown. */
interface NotificationChannelProvider {
    val channelIterator: Iterator<NotificationChannelEntry>
}
