package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.ReportError
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The restaurant page's jobs against the stand-in server, signed in through it and online, each
 * screen opened with the intent its real caller builds.
 */
@RunWith(RobolectricTestRunner::class)
class RestaurantReviewTest {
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
    fun signInOnline() {
        signInThroughServer(server, "9876500001")
        BasePreferencesManager.putString("res_id", "101")
        OnlineNetwork.connect(RuntimeEnvironment.getApplication())
    }

    // Each test starts the app afresh, as a new process would: Glide's view tag, which the app sets
    // as it starts, is free again once a test's images have been asked for.
    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The page as the kit's navigator opens a restaurant, through the app's communicator. */
    private fun openRestaurant(resId: Int): RestaurantActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        return open(RestaurantActivity::class.java, RestaurantKitInitialiser.communicator.getRestaurantIntent(caller, Bundle(), resId))
    }

    @Test
    fun theRestaurantPageShowsTheRestaurantTheServerKeeps() {
        val page = openRestaurant(102)
        waitFor("restaurant title") { "Spice Route" in shown(page) }
        println("Restaurant page: " + shown(page))
    }

    @Test
    fun theMenuGalleryShowsThePageTitleItOpensAt() {
        val page = openRestaurant(101)
        page.adapterInteraction!!.onThumbClick(listOf("https://img.example/m1.jpg", "https://img.example/m2.jpg"), listOf("Food", "Drinks"), 1)
        val gallery = open(Class.forName(shadowOf(page).peekNextStartedActivity().component!!.className) as Class<Activity>, shadowOf(page).nextStartedActivity)
        assertTrue(shown(gallery).toString(), "Drinks" in shown(gallery))
    }

    @Test
    fun anErrorReportWithTwoChoicesReachesTheServer() {
        val page = openRestaurant(101)
        val report = open(ReportError::class.java, Intent(page, ReportError::class.java).putExtra("res_id", 101))
        report.findViewById<ZCheckLabel<*>>(R.id.phone_number_check).toggle()
        report.findViewById<ZCheckLabel<*>>(R.id.menu_incorrect_check).toggle()
        report.submitButton.performClick()
        waitFor("report") { server.restaurantReviews.reports.isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        val sent = server.restaurantReviews.reports.single()
        assertEquals(101, sent.resId)
        assertEquals("phone number incorrect, menu outdated or incorrect", sent.errorType)
        assertEquals(report.getString(R.string.report_error_success_message), ShadowToast.getTextOfLatestToast())
    }
}
