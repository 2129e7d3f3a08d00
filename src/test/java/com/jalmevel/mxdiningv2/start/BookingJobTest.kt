package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.book.activities.AddBookingDetails
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData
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
 * The table booking's first steps, as a diner signed in through the stand-in server goes through
 * them: the availability screen that the restaurant page opens shows the restaurant's dates, party
 * sizes and times, and a new diner is asked their details before booking.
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

    @After
    fun forgetImageLoads() = FreshApp.forgetImageLoads()

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    private fun count(activity: Activity, list: Int) = activity.findViewById<RecyclerView>(list).adapter?.itemCount ?: 0

    /** Taps the list's row at [position], once it is laid out. */
    private fun tap(screen: Activity, list: Int, position: Int) {
        val rows = screen.findViewById<RecyclerView>(list)
        waitFor("row $position of ${screen.resources.getResourceEntryName(list)}") { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAvailabilityScreenShowsDatesPartySizesAndTimesAndAsksANewDinersDetails() {
        signInThroughServer(server, "9811122233")
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())
        // As the restaurant page's navigator opens it for the restaurant's booking item.
        val item = BookingItemModelData().apply { id = 101; name = "The Corner Table"; mezzoProvider = "ZOMATO_BOOK"; isMezzoSupport = true }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckAvailabilityActivity::class.java)
            .putExtras(Bundle().apply { putSerializable("res", item); putString("source", "tr_change"); putString("flowName", "") })
        val screen = open(CheckAvailabilityActivity::class.java, intent)

        // As a diner picks a table: today's date, then a party of two, then the third time.
        waitFor("dates") { count(screen, R.id.rv_dates) > 0 }
        assertEquals(7, count(screen, R.id.rv_dates))
        tap(screen, R.id.rv_dates, 0)
        waitFor("party sizes") { count(screen, R.id.rv_guests) > 0 }
        assertEquals(8, count(screen, R.id.rv_guests))
        tap(screen, R.id.rv_guests, 1)
        waitFor("times") { count(screen, R.id.rv_timeslots) > 0 }
        assertEquals(22, count(screen, R.id.rv_timeslots))
        tap(screen, R.id.rv_timeslots, 2)

        // Next asks a new diner's details first.
        screen.findViewById<View>(R.id.button_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = open(AddBookingDetails::class.java, shadowOf(screen).nextStartedActivityForResult.intent)
        details.save()
        // A harmless mistake: no name yet.
        assertEquals("Enter your name", details.nameText.error?.toString())
        details.nameText.setText("Asha Rao")
        details.phoneText.setText("9811122233")
        details.emailText.setText("diner@example.com")
        details.save()
        assertTrue(details.isFinishing)
    }
}
