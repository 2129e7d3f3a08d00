package com.zomato.notifications.notification.channels

/** A notification channel of the app, as NotificationChannelManagerImpl registers it. */
data class AppNotificationChannel(
    val id: String,
    val name: String,
    val description: String?,
    val priority: Importance,
) {
    enum class Importance { IMPORTANCE_MIN, IMPORTANCE_LOW, IMPORTANCE_DEFAULT, IMPORTANCE_HIGH }
}
