/*
 * Posts pushes through the notification presenter with a config defined in the test, then reads
 * them back from Robolectric's notification manager shadow. The first test checks the posted
 * title, text, buttons, channel, auto-cancel flag, the build hooks and the removal on cancel. The
 * second checks that the button of the later of two pushes carries that push's own id.
 */
package com.zomato.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zomato.notifications.init.NotificationsConfig
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationChannelEntry
import com.zomato.notifications.notification.parser.NotificationPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class NotificationPresenterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A config of the kit's own (the app's AppNotificationsConfig has its own test): this one opens the app's home. */
    private class Config(private val context: Context) : NotificationsConfig {
        // Build hook calls, each tagged with the payload's id, in call order.
        val built = ArrayList<String>()
        // No channels are supplied to the presenter.
        override val channelIterator: Iterator<NotificationChannelEntry> get() = emptyList<NotificationChannelEntry>().iterator()
        override fun handlePayloadAction(payload: NotificationPayload) {}
        override fun handleAction(context: Context, action: NotificationAction) {}
        override fun getNotificationTag() = "dining"
        // Always true, so every payload is shown.
        override fun shouldShow(payload: NotificationPayload): Boolean? = true
        override fun showNotification(payload: NotificationPayload) {}
        override fun clearAll() {}
        override fun refresh() {}
        override fun cancelNotification(tag: String) {}
        override fun getVibrationPattern(channelId: String): LongArray? = null
        override fun getSoundUri(channelId: String): Uri? = null
        override fun storeToken(fcmToken: String) {}
        override fun logPayload(payload: NotificationPayload) {}
        override fun getPayloadType(payloadType: String): Type? = null
        // Each URL becomes an ACTION_VIEW intent, and the launch intent uses the payload's
        // deeplink.
        override fun createIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        override fun createLaunchIntent(payload: NotificationPayload) = createIntent(payload.deeplink)
        // The payloads carry no title, and the test expects this text as the posted title.
        override fun getDefaultTitle() = "Dining partner"
        override fun onNotificationBuildStart(payload: NotificationPayload) { built.add("start ${payload.notificationId}") }
        override fun onNotificationBuildEnd(payload: NotificationPayload) { built.add("end ${payload.notificationId}") }
        override fun getTokenRefreshInterval(): Long? = null
    }

    @Test
    fun aPushIsPostedWithItsTextAndButtonsAndAPopTakesItAway() {
        val config = Config(context)
        val presenter = NotificationPresenter(context, config)
        val payload = NotificationPayload.Builder(
            mapOf(
                "id" to "5",
                "channel_id" to "orders",
                "message" to "Table for 4 at 8 pm",
                "deeplink" to "example-dining-merchant://home?res_id=101",
                "actions" to """{"primary_action_button":{"text":"Accept"},"secondary_action_button":{"text":"Decline"}}""",
            )
        ).build()

        // No picture was given, so no big picture is attached.
        assertFalse(presenter.showNotification(payload))

        // The shadow holds posted notifications by integer id; the payload's "5" is posted as 5.
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        val notification = manager.getNotification(5)
        assertNotNull(notification)
        assertEquals("Dining partner", notification.extras.getString(Notification.EXTRA_TITLE))
        // The message is set as the big text of the notification.
        assertEquals("Table for 4 at 8 pm", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // The button order is primary, then secondary.
        assertEquals(listOf("Accept", "Decline"), notification.actions.map { it.title.toString() })
        assertEquals("orders", notification.channelId)
        // Auto-cancel is set, so tapping the notification removes it.
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // Each hook runs once for the push, start before end.
        assertEquals(listOf("start 5", "end 5"), config.built)

        // Cancelling by the same id leaves no notifications at all.
        presenter.cancelNotification(5)
        assertEquals(0, manager.allNotifications.size)
    }

    @Test
    fun eachPushsButtonCarriesItsOwnPushsId() {
        val presenter = NotificationPresenter(context, Config(context))
        // Two pushes, each with one button; only the button of push 6 is read.
        for (id in listOf("5", "6")) {
            presenter.showNotification(NotificationPayload.Builder(
                mapOf("id" to id, "channel_id" to "orders", "message" to "Booking $id", "actions" to """{"primary_action_button":{"text":"Accept"}}""")
            ).build())
        }

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // savedIntent is the intent inside the button's PendingIntent, so it shows the extras the
        // button was built with.
        val button = shadowOf(manager.getNotification(6).actions[0].actionIntent).savedIntent
        // The default of 0 makes a missing extra fail the check.
        assertEquals(6, button.getIntExtra("notification_id", 0))
    }
}
