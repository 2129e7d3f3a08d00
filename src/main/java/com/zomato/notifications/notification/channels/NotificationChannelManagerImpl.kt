/*
 * Registers the provider's channels with the Android notification system and answers enabled
 * checks against them. createChannels maps each AppNotificationChannel to a platform
 * NotificationChannel, takes sound and vibration from NotificationsConfig, and registers all of
 * them in one batch; refreshChannels repeats that call. On API 26 and later, isChannelEnabled
 * needs the channel registered first or it throws. The class acts as its own ChannelChecker.
 */
package com.zomato.notifications.notification.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.zomato.notifications.init.NotificationsConfig
import com.zomato.notifications.notification.channels.AppNotificationChannel.Importance

class NotificationChannelManagerImpl(
    private val appContext: Context,
    private val notificationChannelProvider: ChannelProvider,
    private val notificationsConfig: NotificationsConfig
) : NotificationChannelManager, ChannelChecker {

    @Throws(ChannelNotRegisteredException::class)
    override fun isChannelEnabled(id: String): Boolean {
        // Example: a channel registered with IMPORTANCE_LOW counts as enabled; only
        // IMPORTANCE_NONE counts as disabled.
        val isChannelEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance = (notificationManager.getNotificationChannel(id)
                ?: throw ChannelNotRegisteredException(id)).importance
            importance != NotificationManager.IMPORTANCE_NONE
        } else {
            // Before API 26 there are no channels, so the id is ignored and the app-level switch
            // decides.
            NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        }
        return isChannelEnabled
    }

    override fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = mutableListOf<NotificationChannel>()
            // Every channel's sound shares this one AudioAttributes instance.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            for (notificationChannel in notificationChannelProvider.getChannels()) {
                channels.add(createNotificationChannel(notificationChannel, audioAttributes))
            }

            val notificationManager: NotificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The platform does not duplicate an id that is already registered, so this call can
            // be repeated.
            notificationManager.createNotificationChannels(channels)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        notificationChannel: AppNotificationChannel,
        audioAttributes: AudioAttributes
    ): NotificationChannel {
        // Both are assigned once inside the apply block below and read after it; the in-place
        // contracts of with and apply allow this.
        val channelVibrationPattern: LongArray?
        val channelSoundUri: Uri?

        val channel = with(notificationChannel) {
            // Maps the library's Importance enum one to one onto the platform constants. The when
            // is exhaustive, so adding an enum value breaks compilation until it is mapped here.
            val importance = when (priority) {
                Importance.IMPORTANCE_MIN -> NotificationManager.IMPORTANCE_MIN
                Importance.IMPORTANCE_LOW -> NotificationManager.IMPORTANCE_LOW
                Importance.IMPORTANCE_HIGH -> NotificationManager.IMPORTANCE_HIGH
                Importance.IMPORTANCE_DEFAULT -> NotificationManager.IMPORTANCE_DEFAULT
            }
            NotificationChannel(id, name, importance).apply {
                setDescription(notificationChannel.description)
                channelSoundUri = notificationsConfig.getSoundUri(id)
                channelVibrationPattern = notificationsConfig.getVibrationPattern(id)
            }
        }

        // A null sound or vibration leaves the channel's platform default in place.
        if (channelSoundUri != null) {
            channel.setSound(channelSoundUri, audioAttributes)
        }
        if (channelVibrationPattern != null) {
            channel.setVibrationPattern(channelVibrationPattern)
        }

        return channel
    }

    override fun getChannelChecker(): NotificationChannelManagerImpl {
        return this
    }

    override fun getDefaultChannelId(): String {
        return notificationChannelProvider.getDefaultChannel().id
    }

    override fun refreshChannels() {
        createChannels()
    }
}
