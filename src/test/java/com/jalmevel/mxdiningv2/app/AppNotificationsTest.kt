/*
 * Wires the notification kit by hand and follows one push from end to end. The config and channel
 * manager create the channels, and the default channel must be enabled. A visible push must then
 * be shown on that channel under its id, while a silent one must not be shown. The shown
 * notification's content intent must be a VIEW of the deep link, limited to the app's package.
 * Finally, clearAll must leave the notification manager empty.
 */
package com.jalmevel.mxdiningv2.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.notification.channels.NotificationChannelManagerImpl
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.ChannelParserHolder
import com.zomato.notifications.notification.parser.NotificationPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's pushes, set up as MxDiningApp and its singleton component set up the notification kit. */
@RunWith(RobolectricTestRunner::class)
class AppNotificationsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        // payloadParser is a global, so it is reset to keep a later test from seeing this test's
        // parser.
        NotificationsGlobals.payloadParser = null
    }

    @Test
    fun aPushShowsOnTheAppsChannelAndOpensItsDeepLinkInTheApp() {
        ResourceUtils.context = context
        val config = AppNotificationsConfig(context)
        val channels = NotificationChannelManagerImpl(context, ZomatoNotificationChannelProvider(), config)
        NotificationsGlobals.payloadParser = ChannelParserHolder(NotificationPresenter(context, config), channels.getChannelChecker())
        channels.createChannels()
        val channelId = channels.getDefaultChannelId()
        assertTrue(channels.isChannelEnabled(channelId))

        val push = NotificationPayload.Builder(
            mapOf("id" to "7", "channel_id" to channelId, "message" to "New booking", "deeplink" to "example-dining-merchant://home?res_id=101")
        ).build()
        val silent = NotificationPayload.Builder(mapOf("id" to "8", "silent" to "true")).build()
        // The == true comparison treats a null answer as not shown.
        assertTrue(config.shouldShow(push) == true)
        assertFalse(config.shouldShow(silent) == true)
        config.showNotification(push)

        // The payload's id "7" becomes the notification id that is looked up here.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertEquals(channelId, notification.channelId)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("example-dining-merchant://home?res_id=101", opened.dataString)
        // Setting the package keeps the deep link inside this app rather than letting another app
        // take it.
        assertEquals(context.packageName, opened.`package`)

        config.clearAll()
        // clearAll must remove every notification, not only the one shown above.
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
