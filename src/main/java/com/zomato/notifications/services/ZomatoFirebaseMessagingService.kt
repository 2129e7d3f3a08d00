/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages, token refreshes and service
 * teardown. For each message it posts an FCMServiceRunnable to the main handler after a random
 * delay. It then skips old-format payloads and builds a NotificationPayload. If permission need
 * not be requested, it validates the payload and shows or cancels a notification through the
 * global parser's handler, then records received and impression tracking. State is shared through
 * NotificationsGlobals and TrackNotificationHelper.pendingTracks, which onDestroy flushes into
 * scheduled received-track jobs.
 */
package com.zomato.notifications.services

import android.text.TextUtils
import com.jalmevel.mxdiningv2.push.NotificationKitTrackerImpl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.init.NotificationPermissionTracker
import com.zomato.notifications.notification.channels.ChannelNotRegisteredException
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.data.NotificationPayload.Command
import com.zomato.notifications.permission.NotificationPermissionHelper
import com.zomato.notifications.services.track.TrackAction
import com.zomato.notifications.services.track.TrackNotificationHelper
import com.zomato.notifications.utils.NotificationTrackingHelper
import com.zomato.notifications.utils.PayloadUtils
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask
import kotlin.random.Random

class ZomatoFirebaseMessagingService : FirebaseMessagingService() {
    override fun onDestroy() {
        super.onDestroy()
        val context = NotificationsGlobals.context
        // pendingTracks is iterated as key/value pairs, so it is a mutable map of tracks that were
        // started but not finished while the service was alive.
        val pendingKeySet = TrackNotificationHelper.pendingTracks
        if (pendingKeySet.isNotEmpty()) {
            val size = pendingKeySet.size
            val jumboEventBuilder = JumboTables.JumboEventBuilder()
            // A single event reports how many tracks were still pending when the service was
            // destroyed, before any of them are rescheduled.
            jumboEventBuilder.eventName = "FCMServiceDestroyed"
            jumboEventBuilder.firstValue = size.toString()
            Jumbo.sendEvent(jumboEventBuilder.build())
            for ((key, value) in pendingKeySet) {
                // Each pending track is handed to a scheduled job as ACTION_RECEIVED with an empty
                // JSON map as extra data, so the receipt is still recorded after the service is
                // gone.
                TrackNotificationHelper.scheduleTrackJob(
                    this,
                    key,
                    TrackAction.ACTION_RECEIVED,
                    value,
                    PayloadUtils.toJson2(HashMap())
                )
                TrackNotificationHelper.cancelTrack(key)
            }
            // The map is cleared after the loop so that a later onDestroy does not schedule the
            // same tracks a second time.
            pendingKeySet.clear()
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data: Map<String, String?> = message.data
        data.toString()

        try {
            val context = NotificationsGlobals.context
            // The runnable is posted before the old-payload and permission checks below, so it is
            // scheduled for every message that reaches this point, including ones those checks
            // later drop.
            val runnable: Runnable = FCMServiceRunnable(message)
            // Random delay in whole seconds, bounded by the configured maximum
            val workDelayMillis = Random.nextInt(1, Random.nextInt(1, NotificationsGlobals.delayMillis) + 1) * 1000L
            NotificationsGlobals.mainHandler.postDelayed(runnable, workDelayMillis)
            NotificationTrackingHelper.trackEvent(
                NotificationTracking.EventName.EVENT_NAME_NOTIFICATION_RECEIVED_IN_SERVICE
            )
        } catch (e: Exception) {
            // Failures in scheduling are reported as a non-fatal error only when a global tracker
            // exists. Message handling then continues below either way.
            val globalTracker: NotificationPermissionTracker? = NotificationsGlobals.tracker
            if (globalTracker != null) {
                val build: NotificationRecievedNonFatal = NotificationRecievedNonFatal(
                    "IN_CATCH_BLOCK" + e.message
                )
                val notificationKitTrackerImpl = globalTracker as NotificationKitTrackerImpl
                notificationKitTrackerImpl.trackError(build)
            }
        }


        val messageData: Map<String, String?> = message.data
        // Old payload format: "Notification" and "length" present, no "title" or "message"
        if (messageData.containsKey("Notification") && messageData.containsKey("length") && !messageData.containsKey("title") && !messageData.containsKey("message")) {
            NotificationTrackingHelper.trackEvent(
                NotificationTracking.EventName.EVENT_NAME_OLD_NOTIFICATION_PAYLOAD_RECEIVED_IN_SERVICE
            )
            val eventBuilder = JumboTables.JumboEventBuilder()
            eventBuilder.eventName = "OldNotificationPayloadReceived"
            Jumbo.sendEvent(eventBuilder.build())
            return
        }
        // The payload is built from the raw data map and keeps the RemoteMessage. When no payload
        // parser is registered, the method returns with nothing shown or tracked.
        val payloadBuilder = NotificationPayload.Builder(message.data)
        payloadBuilder.remoteMessage = message
        val notificationPayload = payloadBuilder.build()
        val notificationPayloadParser = NotificationsGlobals.payloadParser
        if (notificationPayloadParser == null) {
            return
        }
        val setup = NotificationsGlobals.setup
        val notificationsConfig = setup?.getNotificationsConfig()
        // shouldShow stays null when either setup or its config is absent, and it is passed on
        // as-is to the tracking body.
        val shouldShow = notificationsConfig?.shouldShow(notificationPayload)
        // All validation, display and tracking below runs only when the permission helper says no
        // permission request is needed.
        if (!NotificationPermissionHelper.shouldRequestPermission()) {
            val isTitleEmpty = TextUtils.isEmpty(notificationPayload.title)
            var isPayloadInvalid = false
            // A payload counts as invalid only when the title and the message are both empty and
            // the command equals the PUSH command, ignoring case. For example, an empty POP
            // payload stays valid.
            if (isTitleEmpty && TextUtils.isEmpty(notificationPayload.message) && notificationPayload.command.equals(
                    Command.PUSH.command, ignoreCase = true
                )
            ) {
                isPayloadInvalid = true
            }
            notificationPayload.isInvalid = isPayloadInvalid
            val notificationHandler = notificationPayloadParser.parser
            var isChannelEnabled = false
            val channelEntries = notificationHandler?.channelIterator
            if (channelEntries != null) {
                // This scans the handler's channels and stops at the first one that reports
                // enabled. With no handler or no iterator, isChannelEnabled stays false.
                while (true) {
                    if (!channelEntries.hasNext()) {
                        break
                    } else if (channelEntries.next().isEnabled()) {
                        isChannelEnabled = true
                        break
                    }
                }
            }
            val isInvalid = notificationPayload.isInvalid
            val tag: String? = notificationPayload.tag
            val id = notificationPayload.notificationId
            if (isInvalid) {
                val builder = JumboTables.JumboEventBuilder()
                builder.eventName = "InvalidNotificationPayloadReceived"
                builder.firstValue = id.toString()
                builder.secondValue = tag ?: ""
                Jumbo.sendEvent(builder.build())
                NotificationTrackingHelper.trackEvent(
                    NotificationTracking.EventName.EVENT_NAME_NOTIFICATION_INVALID_PAYLOAD
                )
            } else {
                var isNotificationShown = false
                var isPayloadChannelEnabled = false
                // The show and cancel branch runs only when the scan above found no enabled
                // channel. When a channel was found, nothing is shown and both flags stay false
                // for tracking.
                if (!isChannelEnabled) {
                    val command = Command.fromCommand(notificationPayload.command)
                    if (command === Command.PUSH) {
                        val channelId = notificationPayload.channelId
                        val channelInfoProvider = notificationPayloadParser.notificationChannelInfoProvider
                        var channelPayload = notificationPayload
                        if (TextUtils.isEmpty(channelId) || channelId == "") {
                            val builder2 = JumboTables.JumboEventBuilder()
                            builder2.eventName = "ChannelIdNotAssigned"
                            builder2.firstValue = id.toString()
                            builder2.secondValue = tag ?: ""
                            builder2.send()
                            NotificationTrackingHelper.trackEvent(
                                NotificationTracking.EventName.EVENT_NAME_NOTIFICATION_CHANNEL_UNASSIGNED_ID
                            )
                            // The default channel goes into a copy, so notificationPayload keeps its empty
                            // channel id for the tracking below.
                            val builder3 = NotificationPayload.Builder(notificationPayload)
                            builder3.channelId = channelInfoProvider.getDefaultChannelId()
                            channelPayload = builder3.build()
                        }

                        val resolvedChannelId = channelPayload.channelId

                        // The notification is shown using the copy that carries the resolved
                        // channel id. A missing handler counts as not shown.
                        isNotificationShown = notificationHandler?.showNotification(channelPayload) ?: false

                        try {
                            // The channel check uses the same resolved id. An unregistered id is
                            // reported with its tag and exception details and counts as disabled
                            // instead of failing the message.
                            isPayloadChannelEnabled = channelInfoProvider.isChannelEnabled(resolvedChannelId)
                        } catch (e2: ChannelNotRegisteredException) {
                            val reason = channelPayload.tag ?: ""

                            val builder4 = JumboTables.JumboEventBuilder()
                            builder4.eventName = "UnregisteredNotificationChannelId"
                            builder4.firstValue = resolvedChannelId
                            builder4.secondValue = reason
                            builder4.send()
                            NotificationTrackingHelper.trackEvent(
                                NotificationTracking.EventName.EVENT_NAME_NOTIFICATION_INVALID_CHANNEL_ID,
                                errorMessage = e2.message,
                                stackTrace = e2.stackTraceToString()
                            )
                            isPayloadChannelEnabled = false
                        }
                    } else if (command === Command.POP) {
                        // A POP command removes the notification whose id came in the payload
                        // rather than showing one.
                        notificationHandler?.cancelNotification(id)
                    }
                }
                val payloadData = notificationPayload.data

                // Receipt is tracked only for tagged payloads. The fourth argument is true only
                // when the notification was both shown and its channel is enabled.
                if (tag != null) {
                    if (notificationHandler != null) {
                        notificationHandler.trackReceived(
                            tag,
                            notificationPayload.silent,
                            isPayloadChannelEnabled,
                            isNotificationShown && isPayloadChannelEnabled,
                            notificationPayload.trackId
                        )
                    }
                    // Payloads whose data source is "ads-service" are also handed to the handler's
                    // handlePayload, but only when they carry a tag.
                    if (payloadData["source"] == "ads-service" && notificationHandler != null) {
                        notificationHandler.handlePayload(notificationPayload)
                    }
                }

                val notificationTrackingHelper = NotificationTrackingHelper
                val eventName = NotificationTracking.EventName.EVENT_NAME_NOTIFICATION_IMPRESSION
                // The impression is tracked as an ads entity for "ads-service" payloads and as
                // unspecified otherwise, whether or not a tag is present.
                val entityType = if (payloadData["source"] == "ads-service") {
                    NotificationTracking.EntityType.ENTITY_TYPE_ADS
                } else {
                    NotificationTracking.EntityType.ENTITY_TYPE_UNSPECIFIED
                }
                val buildEntityValidationBody = notificationTrackingHelper.buildTrackingBody(
                    notificationPayload,
                    isPayloadChannelEnabled,
                    shouldShow
                )
                // A missing flow_type is passed to FlowType.fromValue as an empty string.
                val flowType = payloadData["flow_type"]

                notificationTrackingHelper.trackEvent(
                    eventName,
                    entityType,
                    NotificationTracking.FlowType.fromValue(flowType ?: ""),
                    body = buildEntityValidationBody
                )
            }
        }
    }

    /**
     * Runs when Firebase issues a new registration token. Empty tokens are ignored. The sync task
     * receives only the application context and the FIREBASE_UPDATE source, not the token string.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        if (!TextUtils.isEmpty(newToken)) {
            FCMTokenSyncTask.enqueueTokenSync(
                this.applicationContext,
                FCMTokenSyncTask.TokenSource.FIREBASE_UPDATE
            )
        }
    }

    /**
     * Wraps a caught exception message, prefixed with "IN_CATCH_BLOCK", so that onMessageReceived
     * can pass it to the tracker's trackError as a non-fatal error.
     */
    class NotificationRecievedNonFatal(message: String) : Exception(message) {
    }

    companion object {
        const val NOT_SET = 0
    }
}
