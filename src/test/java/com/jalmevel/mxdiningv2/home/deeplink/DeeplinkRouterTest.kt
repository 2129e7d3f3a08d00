/*
 * Launches DeeplinkRouter under Robolectric with a chosen stored access token and reads the next
 * activity it starts. open resets the test's preferences to hold only that token and applies the
 * app theme to both the app context and the activity before create runs. It then builds the router
 * from a VIEW intent for the link and returns the router with the intent it started. The last test
 * instead launches with an explicit intent carrying no link.
 */
package com.jalmevel.mxdiningv2.home.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.TabbedHomeActivity
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's deep links: a signed-out user goes to login, a signed-in one to the link's screen. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkRouterTest {
    private fun open(link: String, token: String): Pair<DeeplinkRouter, Intent> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ResourceUtils.context = context
        BasePreferencesManager.preferences = context.getSharedPreferences("deeplink_router_test", Context.MODE_PRIVATE)
        // clear() removes anything an earlier test left, and commit() writes synchronously, so the
        // token is stored before the router starts.
        BasePreferencesManager.preferences.edit().clear().putString("zomato_access_token", token).commit()
        context.setTheme(R.style.AppTheme)
        val controller = Robolectric.buildActivity(DeeplinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // The theme is set on the activity itself before create runs.
        controller.get().setTheme(R.style.AppTheme)
        val router = controller.create().get()
        // nextStartedActivity hands back the first intent the router started and takes it off the
        // shadow's queue.
        return router to shadowOf(router).nextStartedActivity
    }

    @Test
    fun aSignedOutUserIsSentToLoginAsTheOnlyScreen() {
        val (router, next) = open("example-dining-merchant://home?res_id=101", "")
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The CLEAR_TASK bit must be set, so login replaces the task instead of stacking on top of
        // it.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(router.isFinishing)
    }

    @Test
    fun aSignedInUserOpensHomeWithTheLinkAndItsParameters() {
        val (router, next) = open("example-dining-merchant://home?res_id=101", "token-1")
        assertEquals(TabbedHomeActivity::class.java.name, next.component!!.className)
        // The link's query travels as the intent's data, so res_id arrives unchanged.
        assertEquals("101", next.data!!.getQueryParameter("res_id"))
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(router.isFinishing)
    }

    @Test
    fun aLaunchWithoutALinkClosesTheRouter() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ResourceUtils.context = context
        BasePreferencesManager.preferences = context.getSharedPreferences("deeplink_router_test", Context.MODE_PRIVATE)
        BasePreferencesManager.preferences.edit().clear().putString("zomato_access_token", "token-1").commit()
        // This is an explicit intent with no data, so there is nothing to route and the router
        // must finish.
        val controller = Robolectric.buildActivity(DeeplinkRouter::class.java, Intent(context, DeeplinkRouter::class.java))
        controller.get().setTheme(R.style.AppTheme)
        val router = controller.create().get()
        assertTrue(router.isFinishing)
    }
}
