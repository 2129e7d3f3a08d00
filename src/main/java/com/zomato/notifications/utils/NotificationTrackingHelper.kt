/*
 * Sends notification analytics events through the Jumbo tracking library. buildTrackingBody copies
 * a notification payload into a NotificationTrackingBody, with or without its visible text.
 * trackEvent then turns that body, the event metadata and the device info into a
 * NotificationTracking record and dispatches it inside Jumbo.execute. trackEvent also accepts a
 * null body, which leaves every payload-derived field null.
 */
package com.zomato.notifications.utils

import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppMetaData
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.library.zomato.jumbo2.tables.NotificationTracking.EntityType
import com.library.zomato.jumbo2.tables.NotificationTracking.EventName
import com.library.zomato.jumbo2.tables.NotificationTracking.FlowType
import com.library.zomato.jumbo2.tables.NotificationTracking.NotificationEventSourceType
import com.zomato.notifications.notification.data.NotificationPayload

class NotificationTrackingHelper {

    /**
     * Every field defaults to null, so a body can leave out the title, subtext and message when
     * the payload text is excluded.
     */
    data class NotificationTrackingBody(
        val title: String? = null,
        val subtext: String? = null,
        val body: String? = null,
        val deeplink: String? = null,
        val action: String? = null,
        val trackId: String? = null,
        val notificationId: Int? = null,
        val commandType: String? = null,
        val isNotificationDisplayed: Boolean? = null
    )

    companion object {
        fun buildTrackingBody(
            payload: NotificationPayload,
            isNotificationDisplayed: Boolean,
            includePayloadText: Boolean? = true
        ): NotificationTrackingBody {
            // Only an explicit true includes title, subtext and message. False and null both fall
            // to the shorter body, which still keeps deeplink, action, track id, notification id,
            // command and the displayed flag.
            return if (includePayloadText == true) NotificationTrackingBody(
                title = payload.title,
                subtext = payload.subText,
                body = payload.message,
                deeplink = payload.deeplink,
                action = payload.action,
                trackId = payload.trackId,
                notificationId = payload.notificationId,
                commandType = payload.command,
                isNotificationDisplayed = isNotificationDisplayed
            ) else NotificationTrackingBody(
                deeplink = payload.deeplink,
                action = payload.action,
                trackId = payload.trackId,
                notificationId = payload.notificationId,
                commandType = payload.command,
                isNotificationDisplayed = isNotificationDisplayed
            )
        }

        @JvmStatic
        fun trackEvent(
            eName: EventName,
            entityType: EntityType = EntityType.ENTITY_TYPE_UNSPECIFIED,
            flowType: FlowType? = null,
            entityId: String? = null,
            body: NotificationTrackingBody? = null,
            sourceId: String? = null,
            eventSourceType: NotificationEventSourceType? = NotificationEventSourceType.TYPE_UNSPECIFIED,
            errorMessage: String? = null,
            stackTrace: String? = null,
            customStringField1: String? = null,
            customStringField2: String? = null,
        ) {
            val notificationTracking = NotificationTracking.Builder()

            // Device metadata is attached to every event. The SDK level is stored as text, for
            // example "33", and the manufacturer and model are joined by one space.
            notificationTracking.appMetaData = AppMetaData.Builder().apply {
                osVersion = Build.VERSION.SDK_INT.toString()
                deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
            }.build()

            notificationTracking.eventName = eName
            notificationTracking.entityType = entityType
            notificationTracking.flowType = flowType
            // When body is null, this field and the other payload-derived fields below are set to
            // null.
            notificationTracking.title = body?.title
            notificationTracking.subtext = body?.subtext
            notificationTracking.body = body?.body
            notificationTracking.deeplink = body?.deeplink
            notificationTracking.action = body?.action
            notificationTracking.trackId = body?.trackId
            notificationTracking.notificationId = body?.notificationId
            notificationTracking.isNotificationDisplayed =
                    body?.isNotificationDisplayed
            notificationTracking.commandType = body?.commandType
            notificationTracking.entityId = entityId
            notificationTracking.sourceId = sourceId
            notificationTracking.sourceType = eventSourceType
            notificationTracking.errorMessage = errorMessage
            notificationTracking.stackTrace = stackTrace
            notificationTracking.customStringField1 = customStringField1
            notificationTracking.customStringField2 = customStringField2

            // The record is built on the calling thread, and only its dispatch runs inside
            // Jumbo.execute.
            val tracking = notificationTracking.build()
            Jumbo.execute {
                tracking.dispatch()
            }
        }
    }
}
