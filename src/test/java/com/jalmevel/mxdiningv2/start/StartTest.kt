package com.jalmevel.mxdiningv2.start

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.MainActivity
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer

/**
 * The start's jobs on MxDiningApp against the stand-in server: where MainActivity sends a user, and
 * sign-in. The app keeps its start-up in statics, so these run in their own fork (pom, profile app-tests).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private lateinit var server: MxDiningServer

        // Before the app is created: it reads the server's address when it starts.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = MxDiningServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    // The preferences object outlives the test (the app keeps one already set), so the session goes.
    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSignedOutUserIsSentFromMainActivityToLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aPhoneNumberSignsInWithTheCodeTheServerSent() {
        val number = "9876543210"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<TextView>(R.id.etPhone).setText(number)
        login.findViewById<View>(R.id.btnSendOTP).performClick()
        waitFor("OTP screen") { login.findViewById<View>(R.id.otp_edit_text) != null }
        login.findViewById<TextView>(R.id.otp_edit_text).setText(server.lastCodeFor(number))
        waitFor("screen after sign-in") { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals("example-dining-merchant://restaurant_selector", shadowOf(login).nextStartedActivity.dataString)
        assertTrue(server.sessions.containsKey(BasePreferencesManager.getString("zomato_access_token", "")))
    }

    @Test
    fun aSignedInUserIsSentFromMainActivityToHome() {
        BasePreferencesManager.putString("zomato_access_token", "token")
        BasePreferencesManager.putString("res_id", "101")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("example-dining-merchant://home?res_id=101", shadowOf(main).nextStartedActivity.dataString)
    }
}
