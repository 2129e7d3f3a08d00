/*
 * Queries whether a channel is enabled and which channel is the default.
 */
package com.zomato.notifications.notification.channels

interface ChannelChecker {

    @Throws(ChannelNotRegisteredException::class)
    fun isChannelEnabled(channelId: String): Boolean
    fun getDefaultChannelId(): String
}
