/*
 * Drives the library screens the app shares under Robolectric, against a local server started once
 * for the class: update prompts, country chooser, web view, generic listing, form and form sheet,
 * scratch cards, aero bars on the search page, and restaurant stories. A test that needs a session
 * first signs in through the server's login/phone calls. It then builds a screen directly with
 * Robolectric.buildActivity, or takes the intent another screen started through started(). waitFor
 * polls while the main looper's clock moves in 20 ms steps, so replies from background threads can
 * land. The server's commons lists are shared and changed by tests, so signOut and the tests
 * themselves put them back.
 */
package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.google.gson.JsonParser
import com.jalmevel.mxdiningv2.MainActivity
import com.zomato.android.zcommons.aerobar.AeroBarCacheHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.android.zcommons.genericForm.BaseGenericFormActivity
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.genericsnippetslist.GenericSuccessPage
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.dining.resPageV2.ResPageV2Activity
import com.zomato.dining.resPageV2.ResPageV2InitModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ImageTextV2Type18Snippet
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.webview.ui.WebViewFragment
import com.zomato.appupdate.activities.AppUpdateDialogActivity
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData
import com.zomato.zdatakit.restaurantModals.Review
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The shared screens' jobs on MxDiningApp against the stand-in server, opened as their callers open them. */
@RunWith(RobolectricTestRunner::class)
class SharedScreensTest {
    /**
     * One server serves every test in the class, so whatever a test adds to its data stays for
     * later tests unless it is removed.
     */
    companion object {
        private lateinit var server: MxDiningServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The lateinit server is set here, so any use of it before this method has run throws
            // UninitializedPropertyAccessException.
            server = MxDiningServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    // Another class's server may have stood on this port: its kept-alive connections go, as a
    // device's would when the server closed them.
    @Before
    fun dropOldConnections() {
        // Runs before each test rather than once per class, so every test starts with no pooled
        // connections.
        FreshApp.dropOldConnections()
    }

    /**
     * Undoes what a test leaves in shared state: the stored session and preferences, recorded
     * image loads, a paused Choreographer, and the server's release and submission lists.
     */
    @After
    fun signOut() {
        // While no preferences object exists the safe-call chain does nothing; commit() writes at
        // once, so the next test reads empty preferences.
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
        // The story tests pause the Choreographer so frames follow the clock; unpausing it here
        // means later tests do not inherit that.
        ShadowChoreographer.setPaused(false)
        // Keeps only 1.1.9, dropping the 1.2.0 that the update tests add, so a later launch of
        // MainActivity does not see a newer release.
        server.commons.releases.retainAll(listOf("1.1.9"))
        // The required list decides whether the prompt is IMMEDIATE. The form tests expect
        // submissions to be empty before they save, so both lists are cleared.
        server.commons.requiredReleases.clear()
        server.commons.submissions.clear()
    }

    /**
     * Polls done until it returns true, and fails through check after 10 s with the latest toast
     * text in the message. Each round moves the main looper's clock 20 ms, running posted and
     * newly due delayed tasks. For example, a condition first true on the third call returns after
     * 40 ms of looper time.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            // A frame's time passes too, so lists lay out what they were given.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Idling the looper alone does not wait for server replies on other threads; this real
            // sleep gives them time to post.
            Thread.sleep(20)
        }
    }

    /** Signs a phone number in through the stand-in's sign-in calls, as the login screen does. */
    private fun signIn(number: String = "9876500001") {
        // Opens a new connection to login/phone for each form and writes it URL-encoded. The reply
        // body is parsed as a JSON object, and an error status makes inputStream throw
        // IOException, which fails the test.
        fun post(form: String) = (URL(server.baseUrl + "login/phone").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
        // The first post asks the server to issue a code and its reply is ignored. The second
        // sends the code the server last issued for that number.
        post("number=$number")
        // Only the zomato_access_token key is written here, taken from the reply's access_token;
        // no uid or access_token key is stored.
        BasePreferencesManager.putString("zomato_access_token", post("number=$number&otp=" + server.lastCodeFor(number))["access_token"].asString)
    }

    /** The screen of that class that the app starts next, opened. */
    private fun <T : Activity> started(type: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        // nextStartedActivity removes each intent it returns, and generateSequence stops at the
        // first null. So one poll drains the queue up to a match or to its end, and intents for
        // other classes are lost.
        waitFor(type.simpleName) { intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }; intent != null }
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Collects the text of every TextView depth first in child order, hidden ones included, and
     * EditTexts and buttons count because they are TextViews. The order matters where a test
     * compares whole lists.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aNewerReleaseHasTheAppsCheckOpenTheFlexibleUpdatePrompt() {
        // A listed release that is not in requiredReleases must give a FLEXIBLE prompt showing the
        // update button.
        server.commons.releases += "1.2.0"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val prompt = started(AppUpdateDialogActivity::class.java)
        assertEquals(InAppUpdateType.FLEXIBLE, prompt.initModel?.updateType)
        assertTrue(texts(prompt.window.decorView).contains(prompt.getString(R.string.update_positive_button_text)))
        // Back finishes a flexible prompt; the next test checks that an immediate one stays open.
        prompt.onBackPressed()
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun backDoesNotCloseTheImmediateUpdatePrompt() {
        server.commons.releases += "1.2.0"
        // The same release, also listed as required, turns the prompt IMMEDIATE.
        server.commons.requiredReleases += "1.2.0"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val prompt = started(AppUpdateDialogActivity::class.java)
        assertEquals(InAppUpdateType.IMMEDIATE, prompt.initModel?.updateType)
        prompt.onBackPressed()
        assertFalse(prompt.isFinishing)
    }

    @Test
    fun theCountryChooserListsTheCountriesAndItsSearchNarrowsThem() {
        signIn()
        val chooser = Robolectric.buildActivity(CountryChooserActivity::class.java).setup().get()
        // The adapter is null until the country list is set, so names() is only called after this
        // wait.
        waitFor("countries") { chooser.adapter != null }
        // Reads names from the adapter's items rather than from views, so no layout pass is
        // needed; items that are not CountryItemData are skipped.
        fun names() = chooser.adapter.items.filterIsInstance<CountryItemData>().map { it.countryName }
        assertEquals(listOf("India", "United Arab Emirates", "Portugal", "Indonesia"), names())
        // names() is read with no wait, so the filter applies within setText's text listeners.
        // Matching ignores case, since "ind" keeps India and Indonesia.
        chooser.views.searchEditText.setText("ind")
        assertEquals(listOf("India", "Indonesia"), names())
        // With no match the list is empty and the error text shows, naming the query.
        chooser.views.searchEditText.setText("xyz")
        assertEquals(emptyList<String>(), names())
        assertEquals(View.VISIBLE, chooser.views.errorText.visibility)
        assertTrue(chooser.views.errorText.text.contains("xyz"))
    }

    @Test
    fun theWebViewLoadsTheUrlItsCallerGives() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val url = server.baseUrl + "help/reservations"
        // The URL goes in as WebViewFragment.KEY_URL, the extra the page reads when a caller opens
        // it.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra(WebViewFragment.KEY_URL, url)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = page.findViewById<WebView>(R.id.zomato_web_view)
        // Only the part after :// is compared, so the scheme the page loads with does not decide
        // the result.
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith(url.substringAfter("://")))
    }

    @Test
    fun aGenericListingShowsItsRowsFromTheServer() {
        signIn()
        // A plain Activity serves as the caller that start() launches from; the listing itself is
        // then taken from the started intents.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        GenericListingActivity.start(caller, "gw/user/documents", null, null, null, null, "MxDining", false)
        val listing = started(GenericListingActivity::class.java)
        // Waits on one row's text, then checks the other rows and their states in the same view
        // tree.
        waitFor("the documents' rows") { texts(listing.window.decorView).contains("FSSAI licence") }
        assertTrue(texts(listing.window.decorView).containsAll(listOf("PAN card", "Verified", "Under review")))
    }

    @Test
    fun aGenericFormFlagsAnEmptyRequiredFieldAndSubmitsAFilledOneToTheSuccessPage() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // Built with a plain intent that carries no extras.
        val form = Robolectric.buildActivity(BaseGenericFormActivity::class.java, Intent(app, BaseGenericFormActivity::class.java)).setup().get()
        // Lists every EditText in the form's window depth first; index 0 is filled with the name
        // and index 1 with the email.
        fun fields(view: View = form.window.decorView): List<EditText> = when (view) {
            is EditText -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Exactly two fields must be present. fields() walks the tree again on each call, so rows
        // that are bound later are found.
        waitFor("the form's fields") { fields().size == 2 }
        val submit = form.findViewById<View>(R.id.update_profile_button)
        // With both fields empty the click puts an error on the first field and posts nothing, as
        // the empty submissions below confirm.
        submit.performClick()
        waitFor("the empty name flagged") { fields()[0].error != null }
        assertTrue(server.commons.submissions.isEmpty())

        fields()[0].setText("Asha")
        fields()[1].setText("asha@example.com")
        submit.performClick()
        // With both fields filled the click leads to GenericSuccessPage, whose title includes the
        // submitted name.
        val page = started(GenericSuccessPage::class.java)
        waitFor("the success page's title") { texts(page.window.decorView).contains("Thanks, Asha") }
        // values.single() requires exactly one submission entry, and that entry must be a list
        // holding one map with both fields.
        assertEquals(listOf(mapOf("name" to "Asha", "email" to "asha@example.com")), server.commons.submissions.values.single())
    }

    @Test
    fun aFormSheetRefusesAnEmptyFieldWithTheServersReasonAndSavesAFilledOne() {
        signIn()
        // The kit's sheet opens as its show() takes it: the form's data (here its address) as "init_model".
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The arguments are set before show(), so the fragment has them when it is created; the
        // data carries only the API call's url.
        val sheet = GenericFormBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", GenericFormBottomSheetData(apiData = ApiCallActionData(url = "v2/generic-form-sheet")))
                putString("KeyCommonsTag", "MxDining")
            }
        }
        sheet.show(host.supportFragmentManager, "GenericFormBottomSheet")
        // Its dialog!! throws until the dialog exists, so it is only called after the loop below
        // has found one.
        fun fields(view: View = sheet.dialog!!.window!!.decorView): List<EditText> = when (view) {
            is EditText -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The sheet's window is laid out on a phone's screen, so its list shows the form's rows.
        fun laidOut() = sheet.dialog!!.window!!.decorView.run {
            // Measures 1080 px wide and at most 1920 px tall, then lays out at the measured
            // height. Until the window is laid out the RecyclerView has no size and binds no rows,
            // so no fields would be found.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, 1080, measuredHeight); fields()
        }
        val until = System.currentTimeMillis() + 10_000
        // Written out instead of waitFor so that a timeout reports the sheet's item count, bound
        // rows, list size, overlay visibility and title. The null check comes first, so laidOut()
        // is never reached without a dialog.
        while (sheet.dialog == null || laidOut().size != 2) {
            check(System.currentTimeMillis() < until) {
                "no form: added=${sheet.isAdded} items=${sheet.adapter?.itemCount} rows=${sheet.recyclerView.childCount} " +
                    "${sheet.recyclerView.width}x${sheet.recyclerView.height} overlay=${sheet.nitroOverlay.visibility} title=${sheet.titleView.text}"
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Its header shows again once the loading overlay goes; its buttons and sticky line are the server's.
        assertEquals("Your contact details", sheet.titleView.text.toString())
        assertEquals(View.VISIBLE, sheet.header.visibility)
        fun text(button: View) = button.findViewById<TextView>(R.id.title).text.toString()
        assertEquals(listOf("Cancel", "Save"), listOf(text(sheet.leftBottomButton), text(sheet.rightBottomButton)))
        assertEquals(View.GONE, sheet.bottomButton.visibility)
        assertEquals("Used only for your table bookings", text(sheet.bottomStickyContainer!!))
        // The right button is Save; with empty fields the refusal's reason arrives as a toast and
        // nothing is stored.
        sheet.rightBottomButton.performClick()
        waitFor("the empty name refused") { ShadowToast.getTextOfLatestToast() == "Please check your name" }
        assertTrue(server.commons.submissions.isEmpty())

        fields()[0].setText("Asha")
        fields()[1].setText("asha@example.com")
        sheet.rightBottomButton.performClick()
        waitFor("the saved form's toast") { ShadowToast.getTextOfLatestToast() == "Saved, Asha" }
        assertEquals(listOf(mapOf("name" to "Asha", "email" to "asha@example.com")), server.commons.submissions.values.single())
        // After a successful save the sheet dismisses itself, so it ends up no longer added.
        waitFor("the sheet closed") { !sheet.isAdded }
    }

    @Test
    fun aScratchedRewardCardShowsTheRewardAndAnUnknownOneShowsNone() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // Builds the scratch-card page for one reward id, passing the id and a page tag in the
        // init model plus the commons tag.
        fun open(id: String) = Robolectric.buildActivity(DetailedScratchCardActivity::class.java, Intent(app, DetailedScratchCardActivity::class.java)
            .putExtra(DetailedScratchCardActivity.KEY_INIT_MODEL, DetailedScratchCardActivity.InitModel(id, "loyalty_reward_page"))
            .putExtra("KeyCommonsTag", "MxDining")).setup().get()
        val unknown = open("99")
        // An unknown id ends with isShowNcv set on the view model's overlay, and no card snippet
        // is added.
        waitFor("the unknown reward's error") { unknown.viewModel?.overlayLiveData?.value?.isShowNcv == true }
        assertEquals(0, unknown.binding.scratchCardSnippet.childCount)

        val page = open("7")
        // The cover is on the scratch view once its overlay is drawn and hidden.
        waitFor("the card's cover") { page.binding.scratchView.visibility == View.VISIBLE && page.binding.overlayContainer.visibility == View.GONE }
        assertTrue(texts(page.binding.root).contains("You have won a scratch card"))
        val card = page.binding.scratchView
        // The finger drags across the card's snippet, which hands its touches to the cover.
        val snippet = page.binding.scratchCardSnippet.getChildAt(0)
        // Coordinates are in the snippet's own frame, and the events go through its dispatch as a
        // finger's would. Time and meta state are all 0.
        fun touch(action: Int, x: Float, y: Float) = snippet.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        // Sweeps to the left and right edges along rows 10 px apart, from the top to the bottom,
        // so the whole cover is rubbed. For a card 300 px tall that is 31 rows, y = 0, 10, …, 300,
        // with two moves each.
        for (y in 0..card.height step 10) {
            touch(MotionEvent.ACTION_MOVE, 0f, y.toFloat())
            touch(MotionEvent.ACTION_MOVE, card.width.toFloat(), y.toFloat())
        }
        touch(MotionEvent.ACTION_UP, card.width.toFloat(), card.height.toFloat())
        // Once enough is scratched the cover hides and the reward's texts under it can be read.
        waitFor("the cover gone") { card.visibility == View.GONE }
        assertTrue(texts(page.binding.scratchCardSnippet).containsAll(listOf("₹150 off", "on your next table booking")))
    }

    @Test
    fun theSearchPageShowsTheBarOfAPostedReviewAndItsTapOpensTheReview() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        OnlineNetwork.connect(app)
        val search = Robolectric.buildActivity(DiningSearchV14Activity::class.java, Intent(app, DiningSearchV14Activity::class.java)
            .putExtra("KEY_CONFIG", DiningSearchV14Activity.InitModel(searchKeyword = "Corner"))).setup()
        val bar = search.get().findViewById<ViewGroup>(R.id.dining_search_aerobar_container)
        // Before any review is published the bar container is hidden.
        assertEquals(View.GONE, bar.visibility)

        // The diner leaves to post a review as the write-review screen does; its upload runs in the upload service.
        search.pause()
        // Publishes through MediaKit's communicator with the bundle keys the write-review screen
        // uses. Robolectric only records a started service and does not run it, so UploadService
        // is built and started here by hand. The wait ends once a bar with the expected subtitle
        // is in the manager.
        fun publish(rating: Int, subtitle: String) {
            MediaKit.communicator.publishReview(Bundle().apply {
                // 1_000 + rating gives each publish its own timestamp: 1000 for rating 0 and 1004
                // for rating 4.
                putSerializable("user_review", Review().apply { reviewText = "Lovely dosa"; setRating(rating); timestamp = 1_000L + rating; experience = "dining" })
                putInt("res_id", 101)
                putString("res_name", "The Corner Table")
            })
            val upload = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == UploadService::class.java.name }
            Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1)
            waitFor(subtitle) { AeroBarManager.getAeroBarDataList().any { it.subtitle == subtitle } }
        }
        // Rating 0 ends with the "could not be posted" bar and rating 4 with the posted one; both
        // bars stay in the manager.
        publish(0, "Your review could not be posted")
        publish(4, "Your review was posted")
        search.resume()
        // Casts the container's first child, so a container holding any other view makes this
        // throw.
        fun shown() = (bar.getChildAt(0) as V2AeroBarItemViewWrapper).itemView!!
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("The Corner Table", shown().titleView.text.toString())
        // After resume the posted review's bar is the one shown; the refused review's bar shows
        // only after the tap removes it.
        assertEquals("Your review was posted", shown().subtextView1.text.toString())

        // Its tap opens the review the stand-in kept, and the bar goes: the refused review's stays.
        shown().performClick()
        // first() throws NoSuchElementException if the tap started no ReviewDetailActivity.
        val review = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ReviewDetailActivity::class.java.name }
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, review).setup().get()
        // Laid out at a phone's size, so its list draws its rows.
        fun onPhone() = detail.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920); texts(this) }
        waitFor("the posted review") { "Lovely dosa" in onPhone() }
        // Pausing and resuming makes the page redraw the bar from the manager's list, which now
        // holds only the refused review's bar.
        search.pause().resume()
        assertEquals("Your review could not be posted", shown().subtextView1.text.toString())
        // The manager's bars persist beyond this page, so every one is removed; after the next
        // resume the container hides.
        AeroBarManager.getAeroBarDataList().forEach { AeroBarManager.removeAeroBar(it) }
        search.pause().resume()
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun theCitysBarsFromTheServerShowATapRunsItsActionAndAClosedOneStaysAwayForItsCoolDown() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        OnlineNetwork.connect(app)
        val search = Robolectric.buildActivity(DiningSearchV14Activity::class.java, Intent(app, DiningSearchV14Activity::class.java)
            .putExtra("KEY_CONFIG", DiningSearchV14Activity.InitModel(searchKeyword = "Corner"))).setup()
        val bar = search.get().findViewById<ViewGroup>(R.id.dining_search_aerobar_container)
        fun shown() = (bar.getChildAt(0) as V2AeroBarItemViewWrapper).itemView!!
        fun bars() = AeroBarManager.getAeroBarDataList().map { it.id }
        // The app is told the bars changed (the message the kit subscribes to), in a city with none, then in city 1.
        BasePreferencesManager.putInt(99, "city_id")
        AeroBarManager.onMessage("aerobar_updated", "")
        // There is no change to wait for, so a fixed half second plus an idle stands in for
        // waitFor before checking that the list is empty.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bars().isEmpty())
        BasePreferencesManager.putInt(1, "city_id")
        AeroBarManager.onMessage("aerobar_updated", "")
        // City 1 has two bars, and the manager must hold them in this order.
        waitFor("the city's bars") { bars() == listOf("reviews-101", "qr-101") }
        search.pause().resume()
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("Check diners in", shown().titleView.text.toString())
        // The cool-down map is keyed by bar id, and a single resume that shows qr-101 gives it an
        // impressionCount of 1.
        assertEquals(1, AeroBarCacheHelper.coolDownDataMap!!.getValue("qr-101").impressionCount)

        // Its tap opens its link and takes it away; the other one shows, and is closed.
        shown().performClick()
        // The first started intent that carries data is the tapped bar's deep link; intents before
        // it are dropped.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.data != null }
        assertEquals("example-dining-merchant://qr_scanner?res_id=101", opened.data.toString())
        assertEquals("The Corner Table", shown().titleView.text.toString())
        // The close icon removes the remaining bar, so no bar is left and the container hides.
        shown().rightIconContainer.performClick()
        assertEquals(View.GONE, bar.visibility)

        // A new bar of the city comes; the two tapped or closed stay away for their cool-down.
        server.commons.aeroBars += stubs.server.CommonsRoutes.AeroBar("menu-101", 1, "Menu photos", "Add this week's specials", "example-dining-merchant://reviews?res_id=101", 60)
        AeroBarManager.onMessage("aerobar_updated", "")
        // Only menu-101 comes back, because reviews-101 and qr-101 are held back after being
        // tapped or closed.
        waitFor("the new bar") { bars() == listOf("menu-101") }
        search.pause().resume()
        assertEquals("Menu photos", shown().titleView.text.toString())
        // Takes the added bar off the server and every bar out of the manager, so later tests
        // start without them.
        server.commons.aeroBars.removeIf { it.id == "menu-101" }
        AeroBarManager.getAeroBarDataList().forEach { AeroBarManager.removeAeroBar(it) }
    }

    @Test
    fun aStoryFromTheRestaurantPagePlaysItsPagesAndCloses() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(ResPageV2Activity::class.java, Intent(app, ResPageV2Activity::class.java)
            .putExtra("init_model", ResPageV2InitModel("101"))).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_res_page)
        // The first bound child of the page's list that is an ImageTextV2Type18Snippet, or null
        // until the list has bound one.
        fun rail() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is ImageTextV2Type18Snippet }
        waitFor("the story rail") { rail() != null }
        assertTrue(texts(rail()!!).contains("Tonight at the restaurant"))
        // Frames come as the clock moves, as on a device (the host otherwise runs an animation to
        // its end at once).
        ShadowChoreographer.setPaused(true)
        rail()!!.performClick()
        val stories = started(ZStoriesActivity::class.java)
        waitFor("the story") { stories.currentFragment is ZStoriesParentFragment }
        val story = stories.currentFragment as ZStoriesParentFragment
        // Waits until the story's pager is on that page and the page's fragment has its view, then
        // returns that page's texts in tree order.
        fun shown(index: Int): List<String> {
            waitFor("page $index") { story.currentPage == index && story.pagerItems[index].view != null }
            return texts(story.pagerItems[index].requireView())
        }
        // Clicks a tap zone on the current page: rightTapView moves forward and leftTapView moves
        // back.
        fun tap(id: Int) = story.pagerItems[story.currentPage].requireView().findViewById<View>(id).performClick()
        assertEquals(listOf("Live jazz", "From 8 pm on the terrace"), shown(0))
        tap(R.id.rightTapView)
        assertEquals(listOf("Chef's tasting menu", "Seven courses, book a day ahead"), shown(1))
        tap(R.id.leftTapView)
        assertEquals(listOf("Live jazz", "From 8 pm on the terrace"), shown(0))
        tap(R.id.rightTapView)
        shown(1)
        // The page's five seconds run out: the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(listOf("Happy hour", "Half-price drinks until 7 pm"), shown(2))
        // Past the last page: the restaurant's next story, and past its last the stories close.
        tap(R.id.rightTapView)
        // A different ZStoriesParentFragment instance marks the move to the restaurant's next
        // story.
        waitFor("the next story") { stories.currentFragment.let { it is ZStoriesParentFragment && it != story } }
        val next = stories.currentFragment as ZStoriesParentFragment
        waitFor("its page") { next.pagerItems[0].view != null }
        assertEquals(listOf("Brunch buffet", "From 11 am, with live music"), texts(next.pagerItems[0].requireView()))
        next.pagerItems[0].requireView().findViewById<View>(R.id.rightTapView).performClick()
        waitFor("its last page") { next.currentPage == 1 && next.pagerItems[1].view != null }
        // Up to the last page the activity stays open; the tap past the last page of the last
        // story finishes it.
        assertFalse(stories.isFinishing)
        next.pagerItems[1].requireView().findViewById<View>(R.id.rightTapView).performClick()
        assertTrue(stories.isFinishing)

        // A story the server no longer holds: the page says so and opens none.
        val kept = server.commons.stories.toList()
        server.commons.stories.clear()
        try {
            rail()!!.performClick()
            waitFor("the error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong_generic) }
            // On this error path no activity is started, so nextStartedActivity is null.
            assertEquals(null, shadowOf(app).nextStartedActivity)
        } finally {
            server.commons.stories += kept
        }
    }

    @Test
    fun aStorySwipedMovesToTheNextStoryAndTheLastDoesNot() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(ResPageV2Activity::class.java, Intent(app, ResPageV2Activity::class.java)
            .putExtra("init_model", ResPageV2InitModel("101"))).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_res_page)
        fun rail() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is ImageTextV2Type18Snippet }
        waitFor("the story rail") { rail() != null }
        ShadowChoreographer.setPaused(true)
        rail()!!.performClick()
        val stories = started(ZStoriesActivity::class.java)
        waitFor("the story") { stories.currentFragment is ZStoriesParentFragment }
        val first = stories.currentFragment as ZStoriesParentFragment
        // A swipe to the left, as the pager takes a finger's drag over most of its width.
        fun swipe() = stories.viewPager!!.run {
            // beginFakeDrag returns false while the pager is already being dragged.
            assertTrue(beginFakeDrag())
            for (step in 1..7) fakeDragBy(-width / 10f)
            endFakeDrag()
            // The pager settles as frames are drawn (the host draws none itself).
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); computeScroll() }
        }
        swipe()
        waitFor("the next story") { stories.currentFragment.let { it is ZStoriesParentFragment && it != first } }
        val next = stories.currentFragment as ZStoriesParentFragment
        waitFor("its page") { next.pagerItems[0].view != null }
        assertEquals(listOf("Brunch buffet", "From 11 am, with live music"), texts(next.pagerItems[0].requireView()))
        // The story left behind waits: its page did not move on.
        assertEquals(0, first.currentPage)
        // The last story swiped: it stays.
        swipe()
        // The second swipe starts from the last story, so the pager stays on item 1 and the
        // activity stays open.
        assertEquals(1, stories.viewPager!!.currentItem)
        assertFalse(stories.isFinishing)
    }
}
