/*
 * Builds and shows Android notifications from a NotificationPayload and reports their receipt to
 * the server. The NotificationsConfig passed in supplies the app-specific parts: payload handling,
 * launch and deep link intents, the default title, sound, vibration, channels, and hooks at the
 * start and end of each build. A NotificationManagerCompat created once in init posts and cancels
 * notifications by id. trackReceived makes a blocking network call through execute() and falls
 * back to a scheduled job when that call does not succeed.
 */
package com.zomato.notifications.notification.parser

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.init.NotificationsConfig
import com.zomato.notifications.notification.data.GenericResponse
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.services.track.NotificationActionClickTrackBroadcastReceiver
import com.zomato.notifications.services.track.NotificationClickTrackBroadcastReceiver
import com.zomato.notifications.services.track.TrackAction
import com.zomato.notifications.services.track.TrackNotificationHelper
import com.zomato.notifications.utils.PayloadUtils
import com.zomato.zimageloader.ZImageLoader
import java.util.HashMap

class NotificationPresenter(
        val context: Context,
        config: NotificationsConfig
) : NotificationHandler {
    /**
     * Created from context in init and used for every notify and cancel call.
     */
    private val compatManager: NotificationManagerCompat

    companion object {
    }

    init {
        compatManager = NotificationManagerCompat.from(context)
    }

    override fun handlePayload(payload: NotificationPayload) {
        config.handlePayloadAction(payload)
    }

    override fun cancelNotification(pushId: Int) {
        compatManager.cancel(null, pushId)
    }

    /**
     * Channels come straight from the config, so the presenter keeps no channel list of its own.
     */
    override val channelIterator: Iterator<NotificationChannelEntry>
        get() = config.channelIterator
    private val config = config

    /**
     * Returns true only when a big picture image was loaded, so false can mean either that there
     * was no imageUrl or that loading it failed.
     */
    override fun showNotification(payload: NotificationPayload): Boolean {
        val builder: NotificationCompat.Builder
        val context = context
        val config = config
        var bmp: Bitmap? = null
        // With an iconUrl, the large icon is loaded from that URL; an OutOfMemoryError is reported
        // and the notification goes on without a large icon. Without an iconUrl, the bundled app
        // icon is decoded instead.
        if (!TextUtils.isEmpty(payload.iconUrl)) {
            try {
                bmp = ZImageLoader.loadBitmapSync(payload.iconUrl)
            } catch (outOfMemoryError: OutOfMemoryError) {
                NotificationsGlobals.tracker?.trackError(outOfMemoryError)
            }
        } else {
            config.refresh()
            val resources = context.resources
            config.refresh()
            bmp = BitmapFactory.decodeResource(resources, R.mipmap.proxy_app_icon)
        }
        var bgImage: Bitmap? = null
        // A missing or failed background image leaves bgImage null, which later selects the
        // BigTextStyle branch and makes the method return false.
        if (!TextUtils.isEmpty(payload.imageUrl)) {
            try {
                bgImage = ZImageLoader.loadBitmapSync(payload.imageUrl)
            } catch (outOfMemoryError: OutOfMemoryError) {
                NotificationsGlobals.tracker?.trackError(outOfMemoryError)
            }
        }
        // The same channel id is used later to look up the sound and vibration for this
        // notification.
        builder = NotificationCompat.Builder(context, payload.channelId)
        builder.setContentTitle(if (TextUtils.isEmpty(payload.title)) config.getDefaultTitle() else payload.title)
        builder.setContentText(payload.message)
        // The start and end hooks bracket the builder setup: start runs after the title and text
        // are set, and end runs before the colour, large icon and style are applied.
        config.onNotificationBuildStart(payload)
        builder.setSmallIcon(R.drawable.app_logo)
        val pIntent: PendingIntent
        // From Android 12 the activity is always opened directly; below that the setup flag decides
        val useActivityIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) NotificationsGlobals.setup?.isEnabled() ?: true else true
        // The activity branch launches config.createLaunchIntent directly. The other branch routes
        // the tap through NotificationClickTrackBroadcastReceiver, which gets the deep link intent
        // as EXTRA_INTENT.
        if(useActivityIntent) {
            // notificationId doubles as the request code, so each notification gets its own
            // PendingIntent. FLAG_ONE_SHOT lets it fire once, and FLAG_IMMUTABLE is added only
            // from API 23, where the flag exists.
            pIntent = PendingIntent.getActivity(context, payload.notificationId, config.createLaunchIntent(payload), PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        }else {
            val extraBundle = Bundle()
            // Every extra param is copied as a string; a null or empty map adds nothing.
            if (!payload.extraParams.isNullOrEmpty()) {
                for ((key, value) in payload.extraParams) {
                    extraBundle.putString(key, value)
                }
            }

            val notifIntent = config.createIntent(payload.deeplink)
            // The deep link intent keeps its own extras, and the extra params and tracking keys are added.
            // track_id is always present and is empty when the payload has none.
            val intent = notifIntent.extras ?: Bundle()
            if (!payload.trackExtras.isNullOrEmpty()) {
                intent.putString("track_extras", PayloadUtils.toJson2(payload.trackExtras))
            }

            intent.putString("track_id", payload.trackId ?: "")
            // extraBundle is merged last, so an extra param named track_id or track_extras
            // overwrites the tracking value set above.
            intent.putAll(extraBundle)
            // replaceExtras swaps in the merged bundle; when the deep link intent had no extras of
            // its own, a fresh bundle carries the tracking keys.
            notifIntent.replaceExtras(intent)
            val receiverIntent = Intent(context, NotificationClickTrackBroadcastReceiver::class.java)
            receiverIntent.putExtra(Intent.EXTRA_INTENT, notifIntent)
            pIntent = PendingIntent.getBroadcast(context, payload.notificationId, receiverIntent,
                PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)


        }

        builder.setContentIntent(pIntent)
        // An update posted with the same notificationId replaces the shown notification without
        // alerting again, and a tap dismisses it.
        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(true)
        // Up to three action buttons are added; a null action is skipped, and the index 1 to 3
        // keeps their request codes distinct.
        addActionButton(builder, payload.firstAction, payload.notificationId, 1)
        addActionButton(builder, payload.secondAction, payload.notificationId, 2)
        addActionButton(builder, payload.thirdAction, payload.notificationId, 3)
        payload.subText?.let {
            if (it.isNotBlank())
                builder.setSubText(it)
        }
        val extra = Bundle()
        // Only the eta tracking extra is attached to the notification; it is null when trackExtras
        // or its eta key is missing.
        extra.putString("eta", payload.trackExtras?.get("eta"))
        builder.setExtras(extra)
        // Sound and vibration are set only when the config returns one for this channel; on
        // Android 8 and above, the channel's own settings take precedence over these builder
        // values.
        config.getSoundUri(payload.channelId)?.let {
            builder.setSound(it)
        }
        config.getVibrationPattern(payload.channelId)?.let {
            builder.setVibrate(it)
        }
        config.onNotificationBuildEnd(payload)
        builder.setColor(ContextCompat.getColor(context, R.color.sushi_blue_500))
        bmp?.let {
            builder.setLargeIcon(it)
        }
        // A loaded background image gives the expanded big picture view, with the large icon
        // repeated inside it. Otherwise a non-empty message gets an expandable BigTextStyle, and
        // with neither the default style stays.
        if (bgImage != null) {
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(bgImage)
            bigPictureStyle.bigLargeIcon(bmp)
            builder.setStyle(bigPictureStyle)
        }else if(!TextUtils.isEmpty(payload.message)){
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(payload.message))
        }
        compatManager.notify(payload.notificationId, builder.build())
        return bgImage != null

    }

    /**
     * Stores the push id through the config on every call, but only silent pushes are reported to
     * the server here. pendingTracks holds the isClick flag for the push while the request runs.
     * The finally block clears it through cancelTrack and schedules an ACTION_RECEIVED retry job
     * unless the HTTP call succeeded and the GenericResponse body reports success.
     */
    override fun trackReceived(pushId: String, isSilent : Boolean, isClick : Boolean, isFail : Boolean, payloadId : String?){
        val context = context
        config.storeToken(pushId)
        if(isSilent){
            TrackNotificationHelper.pendingTracks[pushId] = isClick
            var success = false
            try {
                // execute() blocks the calling thread until the response arrives; any exception,
                // including a network failure, is reported and leaves success false.
                val response = TrackNotificationHelper.postTrack(pushId, TrackAction.ACTION_RECEIVED.action, isClick, HashMap<String, String>()).execute()
                success = response.raw().isSuccessful && (response.body() as GenericResponse?)?.isSuccess() == true

            }catch (e: Exception){
                NotificationsGlobals.tracker?.trackError(e)
            } finally {
                TrackNotificationHelper.cancelTrack(pushId)
                if(!success){
                    TrackNotificationHelper.scheduleTrackJob(context, pushId, TrackAction.ACTION_RECEIVED, isClick, null)
                }
            }
        }

    }


    /**
     * Each button opens NotificationActionClickTrackBroadcastReceiver with the serialized action
     * and the notification id, and a null title shows as an empty label. The request code id * 4 +
     * requestCode keeps the buttons apart, for example id 7 gives codes 29, 30 and 31.
     */
    fun addActionButton(builder: NotificationCompat.Builder, action: NotificationAction?, id: Int, requestCode: Int) {
        if (action != null) {
            val actionText = NullSafeUtils.nullToEmpty(action.title)
            val actionClick = action
            val bundle = Bundle()
            bundle.putSerializable("notif_action", actionClick)
            bundle.putInt("notification_id", id)
            val intent = Intent(context, NotificationActionClickTrackBroadcastReceiver::class.java)
            intent.putExtras(bundle)
            val pendingIntent = PendingIntent.getBroadcast(context, id * 4 + requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
            builder.addAction(0, actionText, pendingIntent)
        }
    }

}
