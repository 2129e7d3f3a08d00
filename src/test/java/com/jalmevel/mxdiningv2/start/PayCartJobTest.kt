package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.deeplink.DeeplinkRouter
import com.zomato.dining.diningOfferWall.view.DiningOfferWallActivity
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import com.zomato.ui.android.nitro.editText.PromoEditText
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusActivity
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartActivity
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.models.EnvironmentData
import payments.zomato.paymentkit.paymentszomato.utils.PaymentKitHelper
import stubs.server.MxDiningServer

/**
 * The dining kit's pay cart, as a diner signed in through the stand-in server pays a bill: the
 * payment kit set up as PaymentJobsTest sets it up, the cart opened with the intent its starter
 * builds.
 */
@RunWith(RobolectricTestRunner::class)
class PayCartJobTest {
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
        server.payments.attempts.clear()
        server.payCart.down = false
    }

    /** The cart of a ₹[amount] bill at restaurant [resId], opened as its starter opens it for a diner signed in as [phone]. */
    private fun openCart(phone: String, resId: Int, amount: String): ZomatoPayV3CartActivity {
        val token = signInThroughServer(server, phone)
        PaymentKitHelper(RuntimeEnvironment.getApplication(), "DINING", "1", token, object : TokenFetcher {},
            environmentData = EnvironmentData(server.baseUrl + "payments/", winecellarBaseUrl = server.baseUrl + "payments/vault/"), companyId = "1")
        val intent = ZomatoPayV3CartActivity.newIntent(RuntimeEnvironment.getApplication(), ZomatoPayV3InitModel(resId, amount))
        return Robolectric.buildActivity(ZomatoPayV3CartActivity::class.java, intent).setup().get()
    }

    @After
    fun forgetImageLoads() = FreshApp.forgetImageLoads()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(what: String, screen: Activity, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) {
                "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}; shown: ${texts(screen.findViewById(android.R.id.content))}"
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun shows(screen: Activity, vararg wanted: String) = texts(screen.findViewById(android.R.id.content)).containsAll(wanted.toList())

    @Test
    fun aBillIsBrokenDownByItsAmountAndItsPaymentOpensItsPolledStatusPage() {
        val token = signInThroughServer(server, "9811122244")
        PaymentKitHelper(RuntimeEnvironment.getApplication(), "DINING", "1", token, object : TokenFetcher {},
            environmentData = EnvironmentData(server.baseUrl + "payments/", winecellarBaseUrl = server.baseUrl + "payments/vault/"), companyId = "1")
        val intent = ZomatoPayV3CartActivity.newIntent(RuntimeEnvironment.getApplication(), ZomatoPayV3InitModel(101, "1000"))
        val screen = Robolectric.buildActivity(ZomatoPayV3CartActivity::class.java, intent).setup().get()
        // 10% off, up to ₹150, then 5% tax.
        waitFor("the breakdown of ₹1000", screen) { shows(screen, "The Corner Table", "₹1000.00", "-₹100.00", "₹45.00", "₹945.00", "Pay ₹945.00", "You save ₹100.00 on this bill") }
        // The amount box, once filled, refreshes the cart with its amount: the diner types once it is done.
        val cart = (screen.supportFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") as ZomatoPayV3CartFragment).cartViewModel
        waitFor("the page to settle", screen) { cart.getCartLoadingLiveData().value == false }

        val amount = screen.findViewById<ZInputTextType4>(R.id.et_coupon).inputField.editText
        amount.setText("2000")
        waitFor("the breakdown of ₹2000", screen) { shows(screen, "₹2000.00", "-₹150.00", "₹92.50", "Pay ₹1942.50") }

        amount.setText("0")
        waitFor("the refusal", screen) { ShadowToast.getTextOfLatestToast() == "Enter a bill amount above ₹0" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.bottom_submit_button).visibility)

        amount.setText("500")
        waitFor("the breakdown of ₹500", screen) { shows(screen, "₹500.00", "Pay ₹472.50") }
        screen.findViewById<View>(R.id.bottom_submit_button).performClick()
        // The placed order opens its pay status page by deep link, through the app's router.
        var link: Intent? = null
        waitFor("the pay status page's link", screen) { link = shadowOf(screen).nextStartedActivity; link != null }
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, link).setup().get()
        val statusIntent = shadowOf(router).nextStartedActivity
        val status = Robolectric.buildActivity(ZPayDiningStatusActivity::class.java, statusIntent).setup().get()
        waitFor("the pending status", status) { shows(status, "Waiting for the payment", "₹472.50 at The Corner Table") }
        waitFor("the polled status", status) { shows(status, "The payment was not made") }
        val attempt = server.payments.attempts.single()
        assertEquals(472.5, attempt.amount, 0.001)
        assertFalse(attempt.paid)

        // Paid, the page opened again shows it.
        attempt.paid = true
        val paid = Robolectric.buildActivity(ZPayDiningStatusActivity::class.java, statusIntent).setup().get()
        waitFor("the paid status", paid) { shows(paid, "Payment received") }
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Taps the cart's offers row, which opens the offer wall of the cart's restaurant; [code] typed
     * and applied there comes back to the cart. The wall, once it closed or refused the code.
     */
    private fun pickOnOfferWall(screen: Activity, code: String, refused: Boolean = false): Activity {
        val row = find(screen.findViewById(android.R.id.content)) { it is ImageTextSnippetType35View && it.currentData?.subtitleData?.text == "View offers" }!!
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(DiningOfferWallActivity::class.java.name, opened.component?.className)
        val wall = Robolectric.buildActivity(DiningOfferWallActivity::class.java, opened).setup().get()
        waitFor("the restaurant's offers", wall) { shows(wall, "Offers at The Corner Table", "CORNER20", "TABLEFORTWO") }
        val field = wall.findViewById<PromoEditText>(R.id.edit_text)
        field.setText(code)
        field.views.rightAction.performClick()
        if (refused) {
            waitFor("the code refused", wall) { shows(wall, "$code is not a valid promo code") }
            assertFalse(wall.isFinishing)
        } else {
            waitFor("the code picked", wall) { wall.isFinishing }
            shadowOf(screen).receiveResult(opened, shadowOf(wall).resultCode, shadowOf(wall).resultIntent)
        }
        return wall
    }

    @Test
    fun theCartsOfferWallOpensForItsRestaurantAndTheCodePickedThereIsAppliedToTheBill() {
        val token = signInThroughServer(server, "9811122255")
        PaymentKitHelper(RuntimeEnvironment.getApplication(), "DINING", "1", token, object : TokenFetcher {},
            environmentData = EnvironmentData(server.baseUrl + "payments/", winecellarBaseUrl = server.baseUrl + "payments/vault/"), companyId = "1")
        val intent = ZomatoPayV3CartActivity.newIntent(RuntimeEnvironment.getApplication(), ZomatoPayV3InitModel(101, "1000"))
        val screen = Robolectric.buildActivity(ZomatoPayV3CartActivity::class.java, intent).setup().get()
        waitFor("the bill with the restaurant's offer", screen) { shows(screen, "Offer (10% off)", "-₹100.00", "Pay ₹945.00", "Apply a promo code") }

        // A harmless mistake: a code no restaurant offers is refused on the wall, which stays open.
        pickOnOfferWall(screen, "CORNER50", refused = true)

        // 20% off ₹1000, then 5% tax on ₹800.
        pickOnOfferWall(screen, "CORNER20")
        waitFor("the bill with CORNER20", screen) { shows(screen, "Promo CORNER20", "-₹200.00", "₹40.00", "Pay ₹840.00", "CORNER20 applied",
            "You save ₹200.00 on this bill", "Code CORNER20 saves you ₹200.00") }
        // Flat ₹250 off, then 5% tax on ₹750.
        pickOnOfferWall(screen, "TABLEFORTWO")
        waitFor("the bill with TABLEFORTWO", screen) { shows(screen, "Promo TABLEFORTWO", "-₹250.00", "₹37.50", "Pay ₹787.50") }
    }

    /**
     * A restaurant whose payments the cart polls itself (no status page): an unpaid one ends in the
     * server's reason under the cart; one the test marks paid ends through the cart's success
     * (PaymentSuccessObserver), which tracks it.
     */
    @Test
    fun aPaymentTheCartPollsItselfShowsWhyItFailedAndEndsPaidOnceMarked() {
        val screen = openCart("9811122266", 102, "1000")
        // 15% off, up to ₹100, then 5% tax.
        waitFor("the bill at Spice Route", screen) { shows(screen, "Spice Route", "-₹100.00", "₹45.00", "Pay ₹945.00") }
        val pay = screen.findViewById<ZButtonWithLoader>(R.id.bottom_submit_button)
        pay.performClick()
        waitFor("the payment's loader", screen) { pay.isLoading() }
        waitFor("the unpaid payment's reason", screen) { shows(screen, "The payment was not made") }
        assertFalse(pay.isLoading())
        assertFalse(server.payments.attempts.single().paid)

        pay.performClick()
        waitFor("the second payment", screen) { server.payments.attempts.size == 2 }
        server.payments.attempts[1].paid = true
        waitFor("the paid payment tracked", screen) {
            synchronized(server.data.trackedEvents) { server.data.trackedEvents.any { "ZPayCartPaySuccess" in it.toString() } } && !pay.isLoading()
        }
        assertEquals(945.0, server.payments.attempts[1].amount, 0.001)
    }

    /**
     * A cart the server cannot give shows its retry: for an unknown restaurant at once, and for a
     * refresh while the server is down, whose retry loads the cart again with the amount typed.
     */
    /** A status page that cannot load shows, under why, a rail of the diner's table bookings still ahead. */
    @Test
    fun aStatusPageThatCannotLoadShowsTheDinersActiveTableBookings() {
        signInThroughServer(server, "9811122322")
        val uid = com.zomato.commons.helpers.BasePreferencesManager.getInt("uid", 0)
        val tomorrow = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) }.time)
        fun book(resId: Int, time: String, status: String) = server.booking.bookings.add(stubs.server.BookingRoutes.Booking(
            9100 + server.booking.bookings.size, uid, resId, tomorrow, time, 2, "Asha Rao", "9811122322", "", "", status))
        book(101, "20:00:00", "confirmed")
        book(102, "21:30:00", "confirmed")
        // A cancelled booking is not active.
        book(102, "19:00:00", "cancelled")
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("example-dining-merchant://zpay_status?order_id=no-such-order"))
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, link).setup().get()
        val status = Robolectric.buildActivity(ZPayDiningStatusActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // The newest booking first; the rail scrolls to the other (the cancelled one is not on it).
        waitFor("the diner's bookings", status) { shows(status, "2 table bookings", "Spice Route", "9:30 PM") }
        val rail = status.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.horizontal_recycler_view_dining)
        assertEquals(2, rail.adapter?.itemCount)
        rail.scrollToPosition(1)
        waitFor("the other booking", status) { shows(status, "The Corner Table", "8:00 PM") }
        // A booking tapped opens the status page for its id.
        for ((at, wanted) in listOf(1 to "The Corner Table, $tomorrow at 20:00", 0 to "Spice Route, $tomorrow at 21:30")) {
            rail.scrollToPosition(at)
            waitFor("booking $at on the rail", status) { rail.findViewHolderForAdapterPosition(at) != null }
            rail.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            val page = Robolectric.buildActivity(ZPayDiningStatusActivity::class.java, shadowOf(status).nextStartedActivity).setup().get()
            waitFor("the booking's page", page) { shows(page, "Table for 2 confirmed", wanted) }
        }
    }

    @Test
    fun aCartTheServerCannotGiveOffersARetryThatLoadsItAgain() {
        val unknown = openCart("9811122277", 999, "1000")
        val overlay = unknown.findViewById<View>(R.id.nitroOverlay)
        waitFor("the unknown restaurant's retry", unknown) { overlay.isShown && find(overlay) { it.id == R.id.tv_try_again }?.isShown == true }

        val screen = openCart("9811122277", 101, "1000")
        waitFor("the breakdown of ₹1000", screen) { shows(screen, "The Corner Table", "Pay ₹945.00") }
        val cart = (screen.supportFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") as ZomatoPayV3CartFragment).cartViewModel
        waitFor("the page to settle", screen) { cart.getCartLoadingLiveData().value == false }
        server.payCart.down = true
        screen.findViewById<ZInputTextType4>(R.id.et_coupon).inputField.editText.setText("2000")
        val page = screen.findViewById<View>(R.id.nitroOverlay)
        waitFor("the refresh's retry", screen) { page.isShown && find(page) { it.id == R.id.tv_try_again }?.isShown == true }

        server.payCart.down = false
        find(page) { it.id == R.id.tv_try_again }!!.performClick()
        waitFor("the breakdown of ₹2000", screen) { !page.isShown && shows(screen, "₹2000.00", "-₹150.00", "Pay ₹1942.50") }
        assertTrue(server.payments.attempts.isEmpty())
    }
}
