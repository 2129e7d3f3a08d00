package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.book.activities.AddBookingDetails
import com.zomato.android.book.activities.BookingHistoryActivity
import com.zomato.android.book.activities.PopupActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.nitro.ratebooking.RateBookingActivity
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity
import com.zomato.commons.helpers.BasePreferencesManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer
import java.time.Duration

/**
 * The table booking, as a diner signed in through the stand-in server goes through it: the
 * availability screen that the restaurant page opens, the details, the booking, its history and
 * summary, its cancellation with a reason, and a rating.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobTest {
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

    private val http = OkHttpClient()

    private fun post(path: String, vararg form: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        return http.newCall(Request.Builder().url(server.baseUrl + path).post(body).build()).execute()
            .use { JSONObject(it.body!!.string()) }
    }

    /** Signs in with the code the server sends, and an online network, as on a device. */
    private fun signIn() {
        post("login/phone", "number" to "9811122233")
        val answer = post("login/phone", "number" to "9811122233", "otp" to server.lastCodeFor("9811122233")!!)
        BasePreferencesManager.putString("zomato_access_token", answer.getString("access_token"))
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent ?: Intent(ApplicationProvider.getApplicationContext(), type)).setup().get()

    private fun count(activity: Activity, list: Int) = activity.findViewById<RecyclerView>(list).adapter?.itemCount ?: 0

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks a slot, gives the diner's details on the screen it asks them on, and books. */
    private fun book(screen: CheckAvailabilityActivity, name: String) {
        screen.findViewById<View>(R.id.button_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen).nextStartedActivityForResult
        if (next != null) {
            val details = open(AddBookingDetails::class.java, next.intent)
            details.save()
            // A harmless mistake: no name yet.
            assertEquals("Enter your name", details.nameText.error?.toString())
            details.nameText.setText(name)
            details.phoneText.setText("9811122233")
            details.emailText.setText("diner@example.com")
            details.save()
            assertTrue(details.isFinishing)
            shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, null)
            screen.findViewById<View>(R.id.button_next).performClick()
        }
        // The sheet's progress runs five seconds before the booking goes out; its frames are
        // drawn here, the first one starting it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val progress = (screen.findViewById<View>(R.id.cancel_progress_view) as View?)?.animation
        progress?.getTransformation(AnimationUtils.currentAnimationTimeMillis(), Transformation())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        progress?.getTransformation(AnimationUtils.currentAnimationTimeMillis(), Transformation())
        waitFor("booking") { screen.isFinishing }
    }

    @Test
    fun aTableIsBookedShownInHistoryAndSummaryCancelledWithAReasonAndRated() {
        signIn()
        // As the restaurant page's navigator opens it for the restaurant's booking item.
        val item = BookingItemModelData().apply { id = 101; name = "The Corner Table"; mezzoProvider = "ZOMATO_BOOK"; isMezzoSupport = true }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckAvailabilityActivity::class.java)
            .putExtras(Bundle().apply { putSerializable("res", item); putString("source", "tr_change"); putString("flowName", "") })
        val screen = open(CheckAvailabilityActivity::class.java, intent)
        waitFor("dates, party sizes and slots") {
            count(screen, R.id.rv_dates) > 0 && count(screen, R.id.rv_guests) > 0 && count(screen, R.id.rv_timeslots) > 0
        }
        assertEquals(7, count(screen, R.id.rv_dates))
        assertEquals(22, count(screen, R.id.rv_timeslots))
        book(screen, "Asha Rao")
        val booking = server.booking.bookings.single()
        assertEquals("Asha Rao", booking.name)

        val history = open(BookingHistoryActivity::class.java, null)
        waitFor("history") { texts(history.window.decorView).any { it.startsWith("The Corner Table") } }
        val line = texts(history.window.decorView).first { it.startsWith("The Corner Table") }
        assertTrue(line, line.endsWith("Table for ${booking.partySize} confirmed"))

        // A second booking: the details come back from the first one, so it goes straight out.
        val again = open(CheckAvailabilityActivity::class.java, intent)
        waitFor("slots again") { count(again, R.id.rv_timeslots) > 0 }
        book(again, "Asha Rao")
        assertEquals(2, server.booking.bookings.size)

        // The summary that a history line opens, and its cancellation with the second reason.
        val summary = open(NitroBookingSummaryActivity::class.java, click(history, line).let { shadowOf(history).nextStartedActivity })
        waitFor("summary") { summary.viewModel.repository.bookingDetails != null && summary.viewModel.statusTimeLine != null }
        assertEquals("Asha Rao", summary.viewModel.dinerName)
        summary.viewModel.statusTimeLine.onClickListener.onClick(null)
        val options = ShadowAlertDialog.getLatestAlertDialog().listView
        val cancel = (0 until options.adapter.count).first { texts(options.adapter.getView(it, null, options)).contains("Cancel booking") }
        options.adapter.getView(cancel, null, options).performClick()
        val ask = shadowOf(summary).nextStartedActivityForResult
        val popup = open(PopupActivity::class.java, ask.intent)
        (find(popup, "Booked by mistake") as RadioButton).isChecked = true
        click(popup, "Cancel booking")
        shadowOf(summary).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(popup).resultIntent)
        val cancelled = server.booking.bookings.first { it.name == "Asha Rao" && it.orderId.toString() == summary.viewModel.repository.orderId }
        waitFor("cancellation") { cancelled.status == "cancelled" }
        assertEquals("Booked by mistake", cancelled.cancelReason)

        // The other booking is rated four stars, as visited, for its food.
        val other = server.booking.bookings.first { it.status == "confirmed" }
        val rate = open(RateBookingActivity::class.java, Intent().putExtra("order_id", other.orderId).putExtra("is_medio", false))
        waitFor("booking to rate") { rate.viewModel.ratingItem != null }
        rate.viewModel.visitQuestion.noClickListener.onClick(null)
        rate.viewModel.ratingItem.ratingListener.onRatingChanged(4)
        com.zomato.android.book.nitro.ratebooking.RateBookingViewModel.addSelectedReason(rate.viewModel, 1, "Food")
        rate.viewModel.submitClickListener.onClick(null)
        waitFor("rating") { other.rating != null }
        assertEquals("4", other.rating)
        assertEquals(true, other.visited)
    }

    private fun find(activity: Activity, text: String): View =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    private fun click(activity: Activity, text: String) {
        find(activity, text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
