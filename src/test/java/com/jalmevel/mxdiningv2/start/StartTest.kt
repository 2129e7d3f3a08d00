package com.jalmevel.mxdiningv2.start

import android.os.Looper
import com.jalmevel.mxdiningv2.MainActivity
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.MxDiningServer

/** The start's job: the app boots and MainActivity sends a signed-out user to the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun aSignedOutUserIsSentFromMainActivityToLogin() {
        val server = MxDiningServer.startForApp()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        } finally {
            server.stop()
        }
    }
}
