/*
 * Sends one notification event to the app_notification_events table. The event holds a snapshot of
 * its Builder, taken when build() is called. dispatch() names the event by the name of its
 * EventName constant and has JumboHelper turn the event into its payload. The Builder is a data
 * class, so build() can copy it, and reassigning builder fields afterwards leaves events already
 * built unchanged. Build first, then dispatch.
 */
package com.library.zomato.jumbo2.tables

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper

/** One event of the notification kit (a push received, shown, refused, a permission asked…). */
class NotificationTracking private constructor(internal val fields: Builder) {

    /** Sends the event to its table, named by its event name. */
    fun dispatch() {
        // An unset eventName passes null as the name.
        Jumbo.sendEvent(TABLE, fields.eventName?.name, JumboHelper.getNotificationTrackingData(this))
    }

    enum class EventName {
        EVENT_NAME_NOTIFICATION_RECEIVED_IN_SERVICE,
        EVENT_NAME_OLD_NOTIFICATION_PAYLOAD_RECEIVED_IN_SERVICE,
        EVENT_NAME_NOTIFICATION_INVALID_PAYLOAD,
        EVENT_NAME_NOTIFICATION_CHANNEL_UNASSIGNED_ID,
        EVENT_NAME_NOTIFICATION_INVALID_CHANNEL_ID,
        EVENT_NAME_NOTIFICATION_IMPRESSION,
        EVENT_NAME_NOTIFICATION_TOKEN_REFRESH,
        EVENT_NAME_NOTIFICATION_ERROR,
        EVENT_NAME_PERMISSION_REQUEST,
        EVENT_NAME_PERMISSION_GRANTED,
        EVENT_NAME_PERMISSION_DENIED,
        EVENT_NAME_PERMISSION_REQUEST_POP_UP_POSITIVE_BUTTON_TAPPED,
        EVENT_NAME_PERMISSION_REQUEST_POP_UP_NEGATIVE_BUTTON_TAPPED,
    }

    enum class EntityType { ENTITY_TYPE_UNSPECIFIED, ENTITY_TYPE_ADS }

    enum class NotificationEventSourceType { TYPE_UNSPECIFIED }

    /** The flow a push belongs to, from its "flow_type"; an unknown one is unspecified. */
    enum class FlowType(val value: String) {
        FLOW_TYPE_UNSPECIFIED("");

        companion object {
            /**
             * The match is exact. "" gives FLOW_TYPE_UNSPECIFIED, and because that is the only
             * constant, every other string falls back to it too.
             */
            fun fromValue(value: String): FlowType = values().firstOrNull { it.value == value } ?: FLOW_TYPE_UNSPECIFIED
        }
    }

    data class Builder(
        var appMetaData: AppMetaData? = null,
        var eventName: EventName? = null,
        var entityType: EntityType? = null,
        var flowType: FlowType? = null,
        var title: String? = null,
        var subtext: String? = null,
        var body: String? = null,
        var deeplink: String? = null,
        var action: String? = null,
        var trackId: String? = null,
        var notificationId: Int? = null,
        var isNotificationDisplayed: Boolean? = null,
        var commandType: String? = null,
        var entityId: String? = null,
        var sourceId: String? = null,
        var sourceType: NotificationEventSourceType? = null,
        var errorMessage: String? = null,
        var stackTrace: String? = null,
        var customStringField1: String? = null,
        var customStringField2: String? = null,
    ) {
        /**
         * copy() takes the builder's current values, so setting a builder field after this call
         * does not change the event.
         */
        fun build() = NotificationTracking(copy())
    }

    companion object {
        const val TABLE = "app_notification_events"
    }
}
