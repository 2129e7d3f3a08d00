package com.zomato.notifications.notification.data

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zomato.notifications.utils.PayloadUtils

/**
 * A push message: its data map (the keys below) read into what the notification shows and what
 * its tracking sends. A command of "push" shows it, "pop" takes the notification of that id away.
 */
class NotificationPayload private constructor(builder: Builder) {
    val data: Map<String, String?> = builder.data
    val remoteMessage: RemoteMessage? = builder.remoteMessage
    val channelId: String = builder.channelId

    val title: String? = data["title"]
    val message: String? = data["message"]
    val subText: String? = data["subtext"]
    val command: String? = data["command"]
    val tag: String? = data["tag"]
    val notificationId: Int = data["id"]?.toIntOrNull() ?: 0
    val silent: Boolean = data["silent"].toBoolean()
    val trackId: String? = data["track_id"]
    val iconUrl: String? = data["icon"]
    val imageUrl: String? = data["image"]
    val deeplink: String = data["deeplink"].orEmpty()
    val action: String? = data["action"]
    val extraParams: Map<String, String>? = data["extra_params"]?.let { PayloadUtils.parseTrackingParams(it) }
    val trackExtras: Map<String, String>? = data["track_extras"]?.let { PayloadUtils.parseTrackingParams(it) }

    private val actions: NotificationActionList? =
        data["actions"]?.let { Gson().fromJson(it, NotificationActionList::class.java) }
    val firstAction: NotificationAction? = actions?.primaryButton
    val secondAction: NotificationAction? = actions?.secondaryButton
    val thirdAction: NotificationAction? = actions?.tertiaryButton

    /** Set when the message has nothing to show (see ZomatoFirebaseMessagingService). */
    var isInvalid: Boolean = false

    class Builder(val data: Map<String, String?>) {
        var remoteMessage: RemoteMessage? = null
        var channelId: String = data["channel_id"].orEmpty()

        /** A copy of the payload, whose fields can then be changed. */
        constructor(payload: NotificationPayload) : this(payload.data) {
            remoteMessage = payload.remoteMessage
            channelId = payload.channelId
        }

        fun build() = NotificationPayload(this)
    }

    enum class Command(val command: String) {
        PUSH("push"),
        POP("pop");

        companion object {
            fun fromCommand(command: String?): Command? = values().firstOrNull { it.command.equals(command, ignoreCase = true) }
        }
    }
}
