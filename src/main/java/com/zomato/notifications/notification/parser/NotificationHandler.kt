/*
 * Describes what a notification handler does beyond providing channels: process a payload, display
 * it, report receipt tracking, and cancel one by numeric id.
 */
package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.data.NotificationPayload

interface NotificationHandler: NotificationChannelProvider {
    fun handlePayload(payload: NotificationPayload)

    fun showNotification(payload: NotificationPayload) : Boolean

    fun trackReceived(pushId: String, isSilent : Boolean, isClick : Boolean, isFail : Boolean, payloadId : String?)

    fun cancelNotification(pushId: Int)

}
