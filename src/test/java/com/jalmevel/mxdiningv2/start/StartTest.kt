/*
 * Checks the app's own start-up flow under Robolectric against a local server started once for the
 * class: routing from MainActivity, phone sign-in with a code, the restaurant selector, home and
 * its tabs, the side menu and logout. A test that needs a session signs in through
 * signInThroughServer. It then opens screens by intent or deep link with open(), which follows
 * each screen that finishes after starting another. Text is found and tapped by walking the view
 * tree, and waitFor gives background replies real time to land. Every test starts with the network
 * connected and ends with preferences cleared.
 */
package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.MainActivity
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.jalmevel.mxdiningv2.tr.webView.ui.TRWebViewFragment
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer

/**
 * The start's jobs on MxDiningApp against the stand-in server: where MainActivity sends a user,
 * sign-in, the restaurant selector, home and its tabs, the side menu and logout. The app keeps its start-up in statics, so these run in their own fork (pom, profile app-tests).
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

    /**
     * Runs before every test, whatever network state the test before it left.
     */
    @Before
    fun online() = OnlineNetwork.connect(RuntimeEnvironment.getApplication())

    // The preferences object outlives the test (the app keeps one already set), so the session goes.
    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    /**
     * idle() runs only the tasks due at the looper's current time and does not move its clock. The
     * 20 ms sleep gives background threads time to post their replies, and after 10 s check fails
     * with the latest toast in the message.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Returns the token from signInThroughServer, which the logout test checks against the
     * server's sessions.
     */
    private fun signIn(number: String) = signInThroughServer(server, number)

    /** Opens the screen an intent names, following each screen that starts another while it finishes (the deep-link router). */
    private fun open(intent: Intent): Activity {
        var next = intent
        while (true) {
            val name = next.component?.className
                ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            if (!activity.isFinishing) return activity
            next = shadowOf(activity).nextStartedActivity ?: return activity
        }
    }

    /**
     * setPackage limits resolution to this app's own activities.
     */
    private fun deepLink(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(RuntimeEnvironment.getApplication().packageName)

    /**
     * The view followed by all its descendants, depth first, with each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * The first TextView whose whole text equals the string and which isShown, meaning it and
     * every ancestor are visible. Copies of the text on hidden tabs or pages are therefore
     * skipped.
     */
    private fun shown(activity: Activity, text: String): View? =
        views(activity.window.decorView).firstOrNull { it is TextView && it.text?.toString() == text && it.isShown }

    /** Taps the shown text as a user would: the tap lands on the view under it that takes taps. */
    private fun tap(activity: Activity, text: String) {
        var view: View = shown(activity, text) ?: error("no \"$text\" shown")
        // Climbs to the nearest clickable ancestor. If none is clickable, the root's parent is not
        // a View and the cast throws ClassCastException.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Idles so the work the click posted runs before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignedOutUserIsSentFromMainActivityToLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With no stored token, MainActivity starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aPhoneNumberSignsInWithTheCodeTheServerSent() {
        val number = "9876543210"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With the number field empty the first click is refused with a toast.
        login.findViewById<View>(R.id.btnSendOTP).performClick()
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast())
        login.findViewById<TextView>(R.id.etPhone).setText(number)
        login.findViewById<View>(R.id.btnSendOTP).performClick()
        waitFor("OTP screen") { login.findViewById<View>(R.id.otp_edit_text) != null }
        // A wrong code is sent as soon as it is entered, with no button click, and the server's
        // error text comes back as a toast.
        login.findViewById<TextView>(R.id.otp_edit_text).setText("000000")
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "The code is not right" }
        login.findViewById<TextView>(R.id.otp_edit_text).setText(server.lastCodeFor(number))
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        waitFor("screen after sign-in") { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals("example-dining-merchant://restaurant_selector", shadowOf(login).nextStartedActivity.dataString)
        // The stored token must be a session the server holds.
        assertTrue(server.sessions.containsKey(BasePreferencesManager.getString("zomato_access_token", "")))
    }

    @Test
    fun aWebLinkThatReachesTheOpenLoginScreenOpensItsPage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // newIntent hands the link to the already open login screen, which must then show
        // TRWebViewFragment in its frame container.
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("zomato-dining-merchant://webview?url=${server.baseUrl}help&header_title=Help")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.get().supportFragmentManager.findFragmentById(R.id.frame_container) is TRWebViewFragment)
    }

    @Test
    fun aSignedInUserIsSentFromMainActivityToHome() {
        // This token was never issued by the server, yet with a res_id stored MainActivity still
        // starts the home link carrying that id.
        BasePreferencesManager.putString("zomato_access_token", "token")
        BasePreferencesManager.putString("res_id", "101")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("example-dining-merchant://home?res_id=101", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun theSelectorListsTheRestaurantsAndOpensHomeForOne() {
        signIn("9876500001")
        val selector = open(deepLink("example-dining-merchant://restaurant_selector"))
        waitFor("restaurants") { shown(selector, "Spice Route") != null }
        assertTrue(shown(selector, "The Corner Table") != null)

        tap(selector, "Spice Route")
        val home = open(shadowOf(selector).nextStartedActivity)
        waitFor("home") { shown(home, "S. Khan, 6 guests") != null }
        // Choosing a restaurant stores its id in preferences, here 102.
        assertEquals("102", BasePreferencesManager.getString("res_id", ""))
        assertTrue(shown(home, "Hauz Khas") != null)
    }

    @Test
    fun homeShowsTheRestaurantsTabsAndPollsNewReservations() {
        signIn("9876500002")
        // A shorter polling interval on the server makes the new reservation show within waitFor's
        // 10 s.
        server.data.pollingInterval = 200
        val home = open(deepLink("example-dining-merchant://home?res_id=101"))
        waitFor("reservations") { shown(home, "A. Mehta, 4 guests") != null }
        assertTrue(shown(home, "R. Iyer, 2 guests") != null)
        // This guest belongs to restaurant 102, shown on home in the selector test, so home for
        // 101 must not list it.
        assertNull(shown(home, "S. Khan, 6 guests"))

        // Added for restaurant 101 while home is open; the next poll must report exactly one new
        // reservation.
        server.data.reservations.add(stubs.server.Routes.Reservation(9, 101, "N. Das", 3, "22:00", "pending"))
        waitFor("new reservations polled") { shown(home, "1 new reservation") != null }

        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        tap(home, "Events")
        waitFor("events") { shown(home, "Jazz night") != null }
        // The Events tab is the pager's item 1.
        assertEquals(1, pager.currentItem)
        tap(home, "Transactions")
        waitFor("transactions") { shown(home, "₹980 · K. Rao") != null }
        assertTrue(shown(home, "Transactions: ₹2450 received") != null)
    }

    @Test
    fun theSideMenuOpensFromTheHeaderAndSwitchesRestaurant() {
        signIn("9876500003")
        val home = open(deepLink("example-dining-merchant://home?res_id=101"))
        waitFor("home header") { shown(home, "The Corner Table") != null }
        // The header's icon opens the side menu as a separate activity, which open() then builds.
        home.findViewById<View>(R.id.header_type_2).findViewById<View>(R.id.icon).performClick()
        val menu = open(shadowOf(home).nextStartedActivity)
        waitFor("side menu") { shown(menu, "Switch restaurant") != null }

        tap(menu, "Switch restaurant")
        val selector = open(shadowOf(menu).nextStartedActivity)
        waitFor("restaurants") { shown(selector, "Spice Route") != null }
    }

    @Test
    fun logoutEndsTheSessionAndTheNextCallCarriesNoToken() {
        val token = signIn("9876500004")
        // Overwrites the uid stored at sign-in with a non-zero value, so its reset to 0 on logout
        // can be seen.
        BasePreferencesManager.putInt(1234, "uid")
        val menu = open(deepLink("example-dining-merchant://side_menu"))
        waitFor("side menu") { shown(menu, "Logout") != null }

        tap(menu, "Logout")
        waitFor("login") { shadowOf(menu).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java, open(shadowOf(menu).nextStartedActivity).javaClass)
        // Logout must end the session on the server, clear the stored access token and uid, and
        // leave no access-token header for the MxDining tag.
        assertFalse(server.sessions.containsKey(token))
        assertEquals("", BasePreferencesManager.getString("access_token", ""))
        assertEquals(0, BasePreferencesManager.getUserId())
        assertEquals("", NetworkConfigHolder.getHeaders("MxDining")["x-zomato-access-token"].orEmpty())
    }
}
