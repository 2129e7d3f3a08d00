/*
 * Holds up to three optional action buttons, parsed by Gson from the primary, secondary and
 * tertiary action button keys; a missing key leaves its button null.
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationActionList(
    @Expose @SerializedName("primary_action_button") val primaryButton: NotificationAction? = null,
    @Expose @SerializedName("secondary_action_button") val secondaryButton: NotificationAction? = null,
    @Expose @SerializedName("tertiary_action_button") val tertiaryButton: NotificationAction? = null) {
    companion object
}
