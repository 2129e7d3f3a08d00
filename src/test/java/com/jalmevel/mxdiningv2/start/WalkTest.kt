package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import stubs.server.MxDiningServer

/**
 * Issue 74: the way in from the start, walked by touch on a phone of 360 by 740 dp, from sign-in to
 * home's tabs and side menu. On each screen no shown control is 0 px, off the screen or covered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class WalkTest {
    companion object {
        private lateinit var server: MxDiningServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = MxDiningServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Before
    fun online() {
        OnlineNetwork.connect(RuntimeEnvironment.getApplication())
        FreshApp.dropOldConnections()
    }

    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The screen the last one started, as the system opens it (past the deep-link router, which finishes). */
    private fun next(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        val name = intent.component?.className ?: from.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return if (activity.isFinishing) next(activity) else activity
    }

    /** The view showing [text] where a user sees it: shown and on the screen (not on a pager's page beside it). */
    private fun shown(root: View, text: String) =
        Screen.views(root).firstOrNull { it is TextView && it.text?.toString() == text && it.isShown && it.getGlobalVisibleRect(Rect()) }

    /** Checks what a user sees on [root] when [text] is shown, then taps what takes the tap there. */
    private fun seeAndTap(root: View, text: String) {
        waitFor("\"$text\"") { shown(root, text) != null }
        // A user looks before touching: a second of the screen's frames passes.
        Screen.frames(root, 1000)
        assertEquals("faults on the screen of \"$text\"", emptyList<String>(), Screen.faults(root))
        var view = shown(root, text)!!
        while (!view.isClickable) view = view.parent as View
        Screen.tap(root, view)
    }

    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    @Test
    fun aUserWalksFromSignInToHomesTabsAndSideMenu() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = next(main)
        assertEquals(LoginActivity::class.java, login.javaClass)
        val screen = login.window.decorView

        seeAndTap(screen, " +91")
        waitFor("country chooser") { dialog()?.let { shown(it, "India") } != null }
        seeAndTap(dialog()!!, "India")

        val number = "9876500074"
        login.findViewById<TextView>(R.id.etPhone).setText(number)
        seeAndTap(screen, "Send OTP")
        waitFor("code field") { login.findViewById<View>(R.id.otp_edit_text)?.isShown == true }
        // The code's page is laid over the phone form, which it covers: its own controls are checked.
        val codePage = generateSequence(login.findViewById<View>(R.id.otp_edit_text)) { it.parent as? View }.first { (it.parent as View).id == R.id.frame_container }
        assertEquals(emptyList<String>(), Screen.faults(codePage))
        login.findViewById<TextView>(R.id.otp_edit_text).setText(server.lastCodeFor(number))
        waitFor("restaurant selector") { shadowOf(login).peekNextStartedActivity() != null }

        val selector = next(login)
        seeAndTap(selector.window.decorView, "Spice Route")
        val home = next(selector)
        waitFor("reservations") { shown(home.window.decorView, "S. Khan, 6 guests") != null }
        // Each tab's page asks for the notification permission in a dialog over home: "Not now" closes it.
        for ((tab, row) in listOf("Events" to "Chef's table", "Transactions" to "₹3100 · S. Khan")) {
            dialog()?.let { seeAndTap(it, "Not now") }
            seeAndTap(home.window.decorView, tab)
            waitFor("$tab's page") { shown(home.window.decorView, row) != null }
        }
        dialog()?.let { seeAndTap(it, "Not now") }
        seeAndTap(home.window.decorView, "☰")
        val menu = next(home)
        seeAndTap(menu.window.decorView, "Switch restaurant")
    }
}
