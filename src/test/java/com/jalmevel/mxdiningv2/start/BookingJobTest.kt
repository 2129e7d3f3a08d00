package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.book.activities.AddBookingDetails
import com.zomato.android.book.activities.BookingHistoryActivity
import com.zomato.android.book.activities.PopupActivity
import com.zomato.android.book.nitro.ratebooking.RateBookingActivity
import com.zomato.android.book.nitro.seatedflow.SeatedFlowActivity
import com.zomato.android.book.fragments.SeatedBookFragment
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.checkavailability.diningpref.DiningPrefActivity
import com.zomato.ui.android.buttonSet.ZCheckboxGroup
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.nitro.verification.NitroBookPersonalDetailsFragment
import com.zomato.android.book.nitro.verification.NitroBookPhoneVerificationFragment
import com.zomato.android.book.nitro.verification.NitroBookVerificationActivity
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.dining.resPageV2.ResPageV2InitModel
import com.zomato.dining.resPageV2.ResPageV2Activity
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.trBookingFlowV2.view.TrBookingActivity
import com.jalmevel.mxdiningv2.home.deeplink.DeeplinkRouter
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.commons.helpers.BasePreferencesManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import stubs.server.BookingRoutes
import stubs.server.MxDiningServer

/**
 * The table booking, as a diner signed in through the stand-in server goes through it: the
 * availability screen that the restaurant page opens shows the restaurant's dates, party sizes and
 * times, asks a new diner's details and books the table; the booking shows in the history and its
 * summary; a booking is cancelled with a reason; a visit is rated; a diner's phone is verified,
 * once, where the restaurant asks for it before a booking;
 * the restaurant page (v2) for a restaurant id.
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

    /** Online, as a device would be; another class's server's kept-alive connections go. */
    @Before
    fun online() {
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())
        FreshApp.dropOldConnections()
    }

    /** Signed out, as the other app test classes end: the next test's diner starts without this one's booking details. */
    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    private fun waitFor(what: String, screen: Activity? = null, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}; shown: ${screen?.let(::texts)}" }
            // The clock moves on too, so that the bound screens' frames (their bindings' rebinds) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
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
    fun aTableIsBookedFromTheAvailabilityScreenAndShowsInTheHistoryAndItsSummary() {
        signInThroughServer(server, "9811122233")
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

        // The restaurant's seating preferences for that time show; the diner picks one answer of each question.
        val prefs = screen.findViewById<View>(R.id.dining_pref_layout)
        waitFor("the seating preferences", screen) { prefs.isShown }
        prefs.performClick()
        val pick = open(DiningPrefActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent)
        val answers = pick.findViewById<RecyclerView>(R.id.dining_pref_list)
        waitFor("the questions") { answers.findViewHolderForAdapterPosition(2) != null }
        assertEquals(3, answers.adapter!!.itemCount)
        val labels = (1..2).map { find(answers.findViewHolderForAdapterPosition(it)!!.itemView) { v -> v is ZCheckboxGroup<*> } as ViewGroup }
        assertEquals(listOf(2, 3), labels.map { it.childCount })
        labels[0].getChildAt(1).performClick()
        labels[1].getChildAt(0).performClick()
        // A harmless mistake: a pick taken back again is not sent.
        labels[1].getChildAt(2).performClick()
        labels[1].getChildAt(2).performClick()
        pick.findViewById<View>(R.id.dining_pref_done).performClick()
        shadowOf(screen).receiveResult(pick.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertTrue(texts(screen).contains("Outdoor, By the window"))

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

        // Back on the screen with the details, Next books the table once the "sending" sheet's bar has run.
        shadowOf(screen).receiveResult(details.intent, Activity.RESULT_OK, null)
        screen.findViewById<View>(R.id.button_next).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitFor("the booking") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The restaurant page's navigator opens the history; the booking's line opens its summary.
        val history = open(BookingHistoryActivity::class.java, Intent(screen, BookingHistoryActivity::class.java))
        waitFor("the history") { texts(history).any { "The Corner Table" in it } }
        val line = texts(history).single { "The Corner Table" in it }
        assertTrue(line, "2 guests" in line && "Table for 2 confirmed" in line)
        history.findViewById<ViewGroup>(android.R.id.content).let { find(it) { v -> v is TextView && v.text.toString() == line } }!!.performClick()
        val summary = open(NitroBookingSummaryActivity::class.java, shadowOf(history).nextStartedActivity)
        waitFor("the summary", summary) { summary.findViewById<TextView>(R.id.diner_name).text.contains("Asha") }
        assertEquals("2", summary.findViewById<TextView>(R.id.party_size).text.toString())
        assertEquals("Outdoor, By the window", summary.findViewById<TextView>(R.id.booking_preferences).text.toString())
    }

    /** A booking kept by the stand-in for the signed-in diner, at 8 pm today. */
    private fun booked(token: String, orderId: Int, phone: String = "9811100000") = BookingRoutes.Booking(orderId, server.sessions[token]!!, 101,
        SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()), "20:00:00", 4, "Ravi Kumar", phone, "ravi@example.com", "", "confirmed")
        .also { server.booking.bookings += it }

    private fun summaryOf(orderId: Int): NitroBookingSummaryActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NitroBookingSummaryActivity::class.java)
            .putExtra("order_id", orderId.toString()).putExtra("booking_source", "MEZZO")
        return open(NitroBookingSummaryActivity::class.java, intent).also { summary ->
            waitFor("the summary", summary) { summary.findViewById<TextView>(R.id.page_title).text.isNotEmpty() }
        }
    }

    @Test
    fun anAvailabilityScreenOpenedWithoutItsRestaurantCloses() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckAvailabilityActivity::class.java)
        val screen = Robolectric.buildActivity(CheckAvailabilityActivity::class.java, intent).create().get()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aBookingIsCancelledWithTheReasonPicked() {
        val booking = booked(signInThroughServer(server, "9811144455"), 9101)
        val summary = summaryOf(9101)
        summary.findViewById<View>(R.id.status_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        options.listView.adapter.getView(1, null, options.listView).performClick()
        val popup = open(PopupActivity::class.java, shadowOf(summary).nextStartedActivityForResult.intent)
        val reasons = find(popup.window.decorView) { it is RadioGroup } as RadioGroup
        val submit = find(popup.window.decorView) { it.javaClass == Button::class.java }!!
        // A harmless mistake: no reason picked yet, so the button stays off.
        assertFalse(submit.isEnabled)
        (reasons.getChildAt(1) as RadioButton).performClick()
        submit.performClick()
        shadowOf(summary).receiveResult(popup.intent, shadowOf(popup).resultCode, shadowOf(popup).resultIntent)
        waitFor("the cancellation", summary) { booking.status == "cancelled" }
        assertEquals("Booked by mistake", booking.cancelReason)
        // The open summary shows the cancellation, and no longer offers to edit the booking.
        waitFor("the summary cancelled", summary) { summary.findViewById<TextView>(R.id.status_title).text.toString() == "cancelled" }
        assertEquals("Cancelled: Booked by mistake", summary.findViewById<TextView>(R.id.status_subtitle).text.toString())
        assertFalse(summary.findViewById<View>(R.id.status_button).isShown)
    }

    @Test
    fun aVisitIsRatedWithStars() {
        val booking = booked(signInThroughServer(server, "9811166677"), 9201)
        val intent = Intent(ApplicationProvider.getApplicationContext(), RateBookingActivity::class.java)
            .putExtra("order_id", 9201).putExtra("is_medio", false).putExtra("user_visited", true)
        val rate = open(RateBookingActivity::class.java, intent)
        waitFor("the rating page", rate) { rate.binding.pageTitle.text.isNotEmpty() }
        // A harmless mistake: submitting before any star is given is refused (no rating is kept).
        rate.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, booking.rating)
        rate.binding.ratingBar.getChildAt(3).performClick()
        rate.binding.submitButton.performClick()
        waitFor("the rating", rate) { booking.rating == "4" }
        assertEquals("rated", booking.status)
    }

    @Test
    fun aSeatedVisitIsReportedWithItsReasonsAndAnEmptyRequiredReasonIsRefused() {
        val booking = booked(signInThroughServer(server, "9811188899"), 9301)
        // As the booking's seated prompt opens it, with the booking's order id.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeatedFlowActivity::class.java)
            .putExtra("order_id", 9301).putExtra("is_medio", false)
        val flow = open(SeatedFlowActivity::class.java, intent)
        waitFor("the seated prompt", flow) { flow.binding.feedbackText.text.isNotEmpty() }
        assertEquals("Were you seated at The Corner Table?", flow.binding.feedbackText.text.toString())
        // Yes opens the seated form of the popup's reasons (several may be picked, one typed).
        flow.binding.yesButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = flow.supportFragmentManager.fragments.filterIsInstance<SeatedBookFragment>().single()
        assertEquals("How was the seating?", form.headingTextView.text.toString())
        assertEquals(3, form.reasonsList.childCount)
        // A harmless mistake: a reason is required, and none picked or only blanks typed is refused.
        assertFalse(form.submitButton.isEnabled)
        form.otherReasonInput.setText("   ")
        assertFalse(form.submitButton.isEnabled)
        form.submitButton.performClick()
        assertEquals("Please pick a reason or tell us one", ShadowToast.getTextOfLatestToast())
        assertEquals(null, booking.seatedReasons)

        (form.reasonsList.getChildAt(1) as CheckBox).performClick()
        form.otherReasonInput.setText("Lovely window seat")
        waitFor("the reason picked") { form.selectedReasonIds == listOf(2) }
        assertTrue(form.submitButton.isEnabled)
        form.submitButton.performClick()
        waitFor("the report", flow) { flow.isFinishing }
        assertEquals("Waited for a table, Lovely window seat", booking.seatedReasons)
        assertEquals(true, booking.visited)
        assertEquals("Thanks, we will let The Corner Table know", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDinersPhoneIsVerifiedWithTheCodeSentAndAWrongCodeIsRefused() {
        signInThroughServer(server, "9811122244")
        // As the availability screen's goToNextScreen opens it when the settings ask for a verified phone.
        val item = BookingItemModelData().apply { id = 101; name = "The Corner Table" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), NitroBookVerificationActivity::class.java).putExtras(Bundle().apply {
            putBoolean("PhoneVerificationFragment", true); putSerializable("res", item); putString("phone_number", "")
            putBoolean("display_phone_no", true); putString("user_name", "Asha Rao"); putInt("country_isd_code", 91); putInt("country_id", 1)
        })
        val screen = open(NitroBookVerificationActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen.supportFragmentManager.findFragmentById(R.id.fragment) as NitroBookPersonalDetailsFragment
        assertTrue(texts(screen).containsAll(listOf("Personal details", "Asha Rao")))

        // A harmless mistake: too short a number, which the server refuses.
        form.views.mobileEditText.setText("98765")
        form.views.continueButton.performClick()
        waitFor("the number refused", screen) { ShadowToast.getTextOfLatestToast() == "Please enter a valid phone number" }
        form.views.mobileEditText.setText("9876500003")
        form.views.continueButton.performClick()
        waitFor("the code page", screen) { screen.supportFragmentManager.findFragmentById(R.id.fragment) is NitroBookPhoneVerificationFragment }
        val code = server.lastCodeFor("9876500003")!!
        val otp = screen.findViewById<ZEditTextFinal>(R.id.zetf_enter_otp_4_digit)
        otp.setText(if (code == "1111") "2222" else "1111")
        waitFor("the wrong code refused", screen) { ShadowToast.getTextOfLatestToast() == "Incorrect verification code" }
        assertFalse(screen.isFinishing)
        otp.setText(code)
        waitFor("the phone verified", screen) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("phone_verification_complete", false))
    }

    @Test
    fun aSecondWrongCodeIsRefusedWithOneMessage() {
        signInThroughServer(server, "9811122266")
        val item = BookingItemModelData().apply { id = 101; name = "The Corner Table" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), NitroBookVerificationActivity::class.java).putExtras(Bundle().apply {
            putBoolean("PhoneVerificationFragment", true); putSerializable("res", item); putString("phone_number", "")
            putBoolean("display_phone_no", true); putString("user_name", "Asha Rao"); putInt("country_isd_code", 91); putInt("country_id", 1)
        })
        val screen = open(NitroBookVerificationActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen.supportFragmentManager.findFragmentById(R.id.fragment) as NitroBookPersonalDetailsFragment
        form.views.mobileEditText.setText("9876500006")
        form.views.continueButton.performClick()
        waitFor("the code page", screen) { screen.supportFragmentManager.findFragmentById(R.id.fragment) is NitroBookPhoneVerificationFragment }
        val wrong = if (server.lastCodeFor("9876500006") == "1111") "2222" else "1111"
        val otp = screen.findViewById<ZEditTextFinal>(R.id.zetf_enter_otp_4_digit)
        val progress = screen.findViewById<View>(R.id.progress_bar_container)
        otp.setText(wrong)
        waitFor("the wrong code refused", screen) { ShadowToast.getTextOfLatestToast() == "Incorrect verification code" && progress.visibility == View.GONE }
        val shown = ShadowToast.shownToastCount()

        otp.setText("")
        otp.setText(wrong)
        waitFor("the second answer", screen) { progress.visibility == View.GONE }
        assertEquals(shown + 1, ShadowToast.shownToastCount())
    }

    /** The restaurant's availability screen opened by its booking link as the app routes it, a table for the fewest guests picked (the first date and time). */
    private fun slotPicked(resId: Int): CheckAvailabilityActivity {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("example-dining-merchant://book?res_id=$resId&provider=ZOMATO_BOOK"))
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, link).setup().get()
        val screen = open(CheckAvailabilityActivity::class.java, shadowOf(router).nextStartedActivity)
        waitFor("dates", screen) { count(screen, R.id.rv_dates) > 0 }
        tap(screen, R.id.rv_dates, 0)
        waitFor("party sizes", screen) { count(screen, R.id.rv_guests) > 0 }
        tap(screen, R.id.rv_guests, 0)
        waitFor("times", screen) { count(screen, R.id.rv_timeslots) > 0 }
        tap(screen, R.id.rv_timeslots, 0)
        return screen
    }

    @Test
    fun aRestaurantThatAsksForAVerifiedPhoneHasItVerifiedOnceBeforeTheBooking() {
        val token = signInThroughServer(server, "9811122299")
        // The diner's last booking gave their details; Spice Route asks for a verified phone.
        booked(token, 9401, phone = "9876500004")
        val screen = slotPicked(102)
        screen.findViewById<View>(R.id.button_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(NitroBookVerificationActivity::class.java.name, started.intent.component?.className)
        val verify = open(NitroBookVerificationActivity::class.java, started.intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(verify).containsAll(listOf("Ravi Kumar", "+91")))
        val form = verify.supportFragmentManager.findFragmentById(R.id.fragment) as NitroBookPersonalDetailsFragment
        assertEquals("9876500004", form.views.mobileEditText.text)
        form.views.continueButton.performClick()
        waitFor("the code page", verify) { verify.supportFragmentManager.findFragmentById(R.id.fragment) is NitroBookPhoneVerificationFragment }
        shadowOf(Looper.getMainLooper()).idle()
        val code = server.lastCodeFor("9876500004")!!
        val otp = verify.findViewById<ZEditTextFinal>(R.id.zetf_enter_otp_4_digit)
        // A harmless mistake: a wrong code, which the server refuses.
        otp.setText(if (code == "1111") "2222" else "1111")
        waitFor("the wrong code refused", verify) { ShadowToast.getTextOfLatestToast() == "Incorrect verification code" }
        assertFalse(verify.isFinishing)
        otp.setText(code)
        waitFor("the phone verified", verify) { verify.isFinishing }

        // Back on the availability screen, Next books the table with the verified number.
        shadowOf(screen).receiveResult(verify.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        screen.findViewById<View>(R.id.button_next).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitFor("the booking", screen) { screen.isFinishing }
        val mine = { server.booking.bookings.filter { it.userId == server.sessions[token] && it.resId == 102 } }
        assertEquals(listOf("9876500004"), mine().map { it.phone })

        // A second booking there no longer asks for the code.
        val again = slotPicked(102)
        again.findViewById<View>(R.id.button_next).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitFor("the second booking", again) { again.isFinishing }
        assertEquals(2, mine().size)
        // The same day at The Corner Table shows its own party sizes (1 to 8), not Spice Route's kept ones.
        assertEquals(8, count(slotPicked(101), R.id.rv_guests))
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        find(activity.window.decorView) { if (it is TextView && it.visibility == View.VISIBLE) found += it.text.toString(); false }
        return found
    }

    /** The texts shown under [view] (the res page's rows and its bottom bar), empty ones left out. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The restaurant page opened for [resId] as its activity's extra carries it, once answered: the
     * texts its list and its bottom bar show (or whether its overlay shows, when it has none).
     */
    private lateinit var page: ResPageV2Activity

    private fun resPage(resId: String): List<String> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ResPageV2Activity::class.java)
            .putExtra("init_model", ResPageV2InitModel(resId))
        page = Robolectric.buildActivity(ResPageV2Activity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_res_page)
        val overlay = page.findViewById<BaseNitroOverlay<*>>(R.id.nitroOverlay)
        val until = System.currentTimeMillis() + 10_000
        // The overlay gets its state once the answer (or the failure) has landed.
        while (overlay.data == null || list.childCount == 0 && !overlay.isShown) {
            check(System.currentTimeMillis() < until) { "no page for $resId: ${texts(page.findViewById(android.R.id.content))}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return (texts(list) + texts(page.findViewById(R.id.bottom_container))).ifEmpty { listOf("overlay shown: ${overlay.isShown}") }
    }

    @Test
    fun aRestaurantIdShowsThatRestaurantsPageAndAnUnknownOneNone() {
        signInThroughServer(server, "9811122255")
        assertEquals(listOf("The Corner Table", "Connaught Place", "Jazz night", "Sat 20 Dec: 28 seats left",
            "Tonight at the restaurant", "3 stories", "Sunday brunch", "2 stories", "Book a table", "The Corner Table, Connaught Place"), resPage("101"))
        assertEquals(listOf("Spice Route", "Hauz Khas", "Chef's table", "Sun 21 Dec: sold out",
            "Book a table", "Spice Route, Hauz Khas"), resPage("102"))
        assertEquals(listOf("overlay shown: true"), resPage("999"))
    }

    /** The page's "Book a table" followed as the app routes it: the availability screen it opens, once it shows its dates. */
    private fun bookFromPage(): CheckAvailabilityActivity {
        page.findViewById<View>(R.id.bottom_button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val link = shadowOf(page).nextStartedActivity
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, link).setup().get()
        val screen = open(CheckAvailabilityActivity::class.java, shadowOf(router).nextStartedActivity)
        waitFor("dates", screen) { count(screen, R.id.rv_dates) > 0 }
        return screen
    }

    @Test
    fun aRestaurantPagesBookingButtonOpensItsAvailabilityAndItsBookmarkIsKept() {
        val user = server.sessions[signInThroughServer(server, "9811122266")]!!
        resPage("102")
        // Spice Route books 14 days ahead, The Corner Table 7: each button opens its own restaurant.
        assertEquals(14, count(bookFromPage(), R.id.rv_dates))
        resPage("101")
        assertEquals(7, count(bookFromPage(), R.id.rv_dates))

        // The bookmark flips and the stand-in keeps it for the diner; tapped again (a harmless mistake, undone),
        // it is off and dropped.
        val fragment = page.supportFragmentManager.findFragmentByTag("ResPageV2Fragment") as ResPageV2Fragment
        assertFalse(fragment.bookmarkToggleData!!.isSelected)
        fragment.bookmarkButton!!.performClick()
        waitFor("the bookmark kept", page) { server.booking.bookmarks[user]?.contains(101) == true }
        assertTrue(fragment.bookmarkToggleData!!.isSelected)
        // Reopened, the page shows the bookmark the diner keeps.
        resPage("101")
        val reopened = page.supportFragmentManager.findFragmentByTag("ResPageV2Fragment") as ResPageV2Fragment
        assertTrue(reopened.bookmarkToggleData!!.isSelected)
        reopened.bookmarkButton!!.performClick()
        waitFor("the bookmark dropped", page) { server.booking.bookmarks[user]?.contains(101) == false }
        assertFalse(reopened.bookmarkToggleData!!.isSelected)
    }

    /** The table booking page opened by its deep link as the app routes it, once answered: the texts it shows. */
    private fun trBooking(resId: String): TrBookingActivity {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("example-dining-merchant://tr_booking?res_id=$resId"))
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, link).setup().get()
        val screen = open(TrBookingActivity::class.java, shadowOf(router).nextStartedActivity)
        waitFor("the booking page", screen) { screen.findViewById<TextView>(R.id.toolbarTitle).text.isNotEmpty() }
        return screen
    }

    @Test
    fun theTableBookingPageListsARestaurantsNextDaysSpacedAndItsButtonBooks() {
        signInThroughServer(server, "9811122277")
        val days = (0 until 3).map { SimpleDateFormat("EEE d MMM", Locale.US).format(Date(System.currentTimeMillis() + it * 86_400_000L)) }
        val screen = trBooking("101")
        // The Corner Table seats 20 from noon to 11 pm: each day's 22 half-hour times are open for two.
        // (After the back arrow's icon.)
        // Once loaded, the overlay (with its progress bar) no longer covers the page.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.nitroOverlay).visibility)
        assertEquals(listOf("The Corner Table", "Connaught Place") + days.flatMap { listOf(it, "22 of 22 times open for 2") } + "Book a table", texts(screen).drop(1))
        // The rows are spaced as the page's spacing configuration says (the base spacing on each side).
        val base = screen.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val list = screen.findViewById<RecyclerView>(R.id.rv_tr_booking)
        val row = list.getChildAt(0)
        assertEquals(base, row.left)
        assertEquals(list.width - base, row.right)
        // Its button opens the booking kit's availability screen for that restaurant.
        screen.findViewById<View>(R.id.bottom_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("101", shadowOf(screen).nextStartedActivity.data?.getQueryParameter("res_id"))

        assertEquals(listOf("Spice Route", "Hauz Khas"), texts(trBooking("102")).drop(1).take(2))
        // A restaurant the server does not hold shows why, and no button.
        val unknown = texts(trBooking("999")).drop(1)
        assertEquals("No such restaurant", unknown.first())
        assertFalse("Book a table" in unknown)
    }
}
