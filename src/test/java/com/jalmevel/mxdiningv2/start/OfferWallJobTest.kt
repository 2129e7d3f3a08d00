/*
 * Drives the dining offer wall under Robolectric against a local MxDiningServer that is started
 * once for the class, checking which offers each restaurant lists and what its promo bar does with
 * typed codes. Before each test the device is put online and FreshApp drops old connections; after
 * each test FreshApp forgets image loads. offerWall builds the activity and blocks in waitFor
 * until the list shows text. texts turns visible labels into ordered lists that the assertions
 * compare exactly.
 */
package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.PaymentDetails
import com.zomato.dining.diningOfferWall.view.DiningOfferWallActivity
import com.zomato.ui.android.nitro.editText.PromoEditText
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.server.MxDiningServer

/**
 * The dining offer wall, opened as the pay cart opens it (its activity with the promo init model the
 * cart builds: the service, the post body naming the restaurant, the payment details), for a diner
 * signed in through the stand-in server: it lists that restaurant's offers, refuses a wrong code
 * with the server's message and hands a right one back to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class OfferWallJobTest {
    /**
     * One server serves every test in the class: it is set in startServer before the first test
     * and stopped after the last, hence lateinit.
     */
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

    /**
     * Runs before every test so that each activity built afterwards sees an active internet
     * network.
     */
    @Before
    fun online() {
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())
        FreshApp.dropOldConnections()
    }

    @After
    fun forgetImageLoads() = FreshApp.forgetImageLoads()

    /**
     * Polls done for up to 10 seconds of wall-clock time. Each round idles the main looper by 20
     * ms, running posted work such as network callbacks, then sleeps 20 ms so worker threads can
     * progress. On timeout, check throws IllegalStateException naming what and listing every
     * visible text in the window.
     */
    private fun waitFor(what: String, screen: Activity, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; shown: ${texts(screen.window.decorView)}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first in child order: a TextView yields its text only when non-empty and isShown (it
     * and all its ancestors visible). Any other leaf view yields nothing, so a hidden error label
     * adds no entry.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun offerWall(resId: Int): Activity {
        // The second argument is the JSON post body; for resId 101 it reads {"res_id":101}.
        val initModel = DiningPromoInitModel("DINING", "{\"res_id\":$resId}", PaymentDetails("card", "card"))
        val intent = DiningOfferWallActivity.newIntent(ApplicationProvider.getApplicationContext(), initModel)
        val page = Robolectric.buildActivity(DiningOfferWallActivity::class.java, intent).setup().get()
        // Returns only after the server's offers are bound, so callers can assert on the list at
        // once.
        waitFor("offers", page) { texts(page.findViewById(R.id.rv_dining_offer)).isNotEmpty() }
        return page
    }

    /** Types [code] into the promo code bar and taps its apply action. */
    private fun apply(page: Activity, code: String) {
        val field = page.findViewById<PromoEditText>(R.id.edit_text)
        field.setText(code)
        field.views.rightAction.performClick()
    }

    @Test
    fun aRestaurantsOffersAreListedAndATypedCodeIsAppliedOrRefused() {
        signInThroughServer(server, "9811122277")
        val spice = offerWall(102)
        // Each offer card contributes its code, its description and its Apply label, in list
        // order.
        assertEquals(listOf("SPICE15", "15% off up to 300", "Apply", "HAUZKHAS100", "Flat 100 off on bills above 800", "Apply"),
            texts(spice.findViewById(R.id.rv_dining_offer)))
        val corner = offerWall(101)
        assertEquals(listOf("Offers at The Corner Table", "Connaught Place"), texts(corner.findViewById(R.id.toolbar)))
        assertEquals(listOf("CORNER20", "20% off on the total bill", "Apply", "TABLEFORTWO", "Flat 250 off for a table of two", "Apply"),
            texts(corner.findViewById(R.id.rv_dining_offer)))

        // CORNER50 is not among this restaurant's offers, so the wall stays open and shows the
        // refusal in promo_subtitle.
        apply(corner, "CORNER50")
        val error = corner.findViewById<TextView>(R.id.promo_subtitle)
        waitFor("the code refused", corner) { error.isShown }
        assertEquals("CORNER50 is not a valid promo code", error.text.toString())
        assertFalse(corner.isFinishing)

        // Another restaurant's code is refused here too.
        apply(corner, "SPICE15")
        // Waits on the text, not isShown, because the subtitle is still visible from the previous
        // refusal.
        waitFor("the other restaurant's code refused", corner) { error.text.toString() == "SPICE15 is not a valid promo code" }
        assertFalse(corner.isFinishing)

        apply(corner, "TABLEFORTWO")
        // Asserted before any looper idling, so the tap itself must hide the earlier error.
        assertFalse(error.isShown)
        waitFor("the code applied", corner) { corner.isFinishing }
        // An accepted code finishes the wall with RESULT_OK and a result intent holding the chosen
        // CommonSelectedPromoModel under SELECTED_PROMO_INIT_MODEL.
        assertEquals(Activity.RESULT_OK, shadowOf(corner).resultCode)
        val picked = shadowOf(corner).resultIntent.getSerializableExtra(CommonSelectedPromoModel.SELECTED_PROMO_INIT_MODEL) as CommonSelectedPromoModel
        assertEquals("TABLEFORTWO", picked.promoCode)
    }
}
