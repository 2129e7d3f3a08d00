/*
 * Declares a channel entry that reports only whether it is enabled.
 */
package com.zomato.notifications.notification.parser

interface NotificationChannelEntry {
    fun isEnabled(): Boolean
}
