/*
 * Bundles a nullable NotificationHandler with a ChannelChecker so both can be passed around as one
 * value.
 */
package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.channels.ChannelChecker

class ChannelParserHolder(
        val parser: NotificationHandler?,
        val notificationChannelInfoProvider: ChannelChecker

)
