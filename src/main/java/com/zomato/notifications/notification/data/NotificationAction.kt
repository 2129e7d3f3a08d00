/*
 * Describes one notification action button. It is read from JSON by
 * NotificationActionJsonDeserializer rather than by Gson's reflective mapping, so the click
 * actions are left untyped as Any. It is Serializable, and every field defaults to null.
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.notifications.notification.parser.NotificationActionJsonDeserializer
import java.io.Serializable

@JsonAdapter(NotificationActionJsonDeserializer::class)
data class NotificationAction(
    @Expose @SerializedName(TITLE) val title: String? = null,
    @Expose @SerializedName(PRIMARY_CLICK_ACTION) val primaryAction: Any? = null,
    @Expose @SerializedName(SECONDARY_CLICK_ACTION) val secondaryAction: Any? = null,
    @Expose @SerializedName(TRACK_PARAMS) val trackingParams: HashMap<String, String>? = null,
) : Serializable {
    /**
     * These are the JSON keys; note that the title is read from the "text" key.
     */
    companion object {
        const val NOTIF_ACTION = "notif_action"
        const val TITLE = "text"
        const val PRIMARY_CLICK_ACTION = "click_action"
        const val SECONDARY_CLICK_ACTION = "secondary_click_action"
        const val TRACK_PARAMS = "track_params"
    }
}
