/*
 * Robolectric tests that drive the restaurant page, the reviews list, the feed, the feedback form
 * and the restaurant and tag pickers against an in-process MxDiningServer, which the companion
 * starts once for the whole class. Before each test the user is signed in through that server and
 * put online, and afterwards the stored preferences and image loads are reset. Screens are built
 * from the intent the previous screen started, or from a deep link passed through DeeplinkRouter,
 * and are driven by idling the main looper. waitFor polls a condition while the looper runs, and
 * onPhone lays the window out at a fixed size and gathers its visible texts, which most assertions
 * read. What reaches the server is read from the server's own lists, inside blocks synchronized on
 * those lists.
 */
package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.filters.FilterV14Fragment
import com.jalmevel.mxdiningv2.home.deeplink.DeeplinkRouter
import com.jalmevel.mxdiningv2.home.ui.TabbedHomeActivity
import com.jalmevel.mxdiningv2.resselector.ui.ResSelectorFragment
import com.jalmevel.mxdiningv2.reviews.ReviewReplyFragment
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcher
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResSharedModelImpl
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.ReportError
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.review.display.view.ReviewSearchFragment
import com.zomato.reviewsFeed.review.display.view.ReviewsSearchActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.ui.fragment.FeedListFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity
import com.zomato.reviewsFeed.feedback.FeedbackActivity
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.reviewsFeed.reviewv2.views.ReviewListFragment
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.MainScope
import java.util.concurrent.TimeUnit
import stubs.server.MxDiningServer

/**
 * The restaurant page's and its reviews' jobs against the stand-in server, signed in through it
 * and online, each screen opened with the intent its real caller builds (the reviews by the app's
 * deep link).
 */
@RunWith(RobolectricTestRunner::class)
class RestaurantReviewTest {
    /**
     * One server serves every test, so its reviews, likes, replies, comments and feedback carry
     * over from one test to the next. Some tests therefore take their own changes back, and some
     * accept counts that an earlier test may already have raised.
     */
    companion object {
        private lateinit var server: MxDiningServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once, before any test or any @Before method, so the lateinit server is set by
            // the time signInOnline uses it.
            server = MxDiningServer.startForApp()
        }

        /**
         * Runs once after every test has finished, so that state the server keeps across tests is
         * still there for each later test.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Runs before each test in this order: drop the old connections, sign in through the server,
     * store the default restaurant, then connect the network. Tests that need another restaurant
     * overwrite res_id afterwards, which works only because this method has already run.
     */
    @Before
    fun signInOnline() {
        FreshApp.dropOldConnections()
        signInThroughServer(server, "9876500001")
        // Restaurant 101 is the default that the reviews deep link and most tests read. The tests
        // for restaurant 102, and the one that needs no restaurant, replace this value at their
        // own start.
        BasePreferencesManager.putString("res_id", "101")
        OnlineNetwork.connect(RuntimeEnvironment.getApplication())
    }

    // Each test starts the app afresh, as a new process would: Glide's view tag, which the app sets
    // as it starts, is free again once a test's images have been asked for.
    @After
    fun signOut() {
        // Clears every stored preference, including the sign-in and res_id, so the next test's
        // signInOnline starts from empty. commit() writes synchronously, so the clear is done
        // before this method returns. If preferences is null, nothing is cleared.
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    /**
     * Polls done() for at most 10 seconds of wall-clock time. It checks first, so a condition that
     * already holds returns without idling. Each later round runs the main looper's pending tasks
     * and then sleeps 20 ms, giving network replies time to post. On timeout, check throws with
     * the latest toast and, when a screen is given, its visible texts. For example, a condition
     * that becomes true on the third check returns after about 40 ms of sleep.
     */
    private fun waitFor(what: String, screen: Activity? = null, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}; shown: ${screen?.let(::onPhone)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Walks the view tree depth first, so texts come in tree order. A text counts only from a
     * TextView (or a subclass such as EditText or Button) whose text is not empty and which
     * isShown, meaning it and all its ancestors are visible and attached. Other leaf views give
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts the screen shows once laid out, as the list's rows are only after a layout pass. */
    private fun shown(activity: Activity) = onPhone(activity)

    /** The texts the screen shows, laid out on a phone's screen of exactly its size. */
    private fun onPhone(activity: Activity) = activity.window.decorView.let {
        // The EXACTLY specs pin the window to 1080x1920 whatever its default size. The layout pass
        // that follows is what makes a RecyclerView apply any pending scrollToPosition and bind
        // the rows now in view.
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 1920)
        texts(it)
    }

    /**
     * setup() takes the activity through create, start, resume and becoming visible. The idle that
     * follows runs what those steps posted, such as first fetches and fragment transactions. No
     * layout happens here, so callers lay the screen out through onPhone.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The page as the kit's navigator opens a restaurant, through the app's communicator. */
    private fun openRestaurant(resId: Int): RestaurantActivity {
        // A bare Activity built only to serve as the context for the communicator's intent, which
        // is built with an empty Bundle and the restaurant id.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        return open(RestaurantActivity::class.java, RestaurantKitInitialiser.communicator.getRestaurantIntent(caller, Bundle(), resId))
    }

    @Test
    fun theRestaurantPageShowsTheRestaurantTheServerKeeps() {
        // Restaurant 102 is opened, and the texts waited on are that restaurant's as the server
        // keeps it.
        val page = openRestaurant(102)
        // The page hands its tab's data on and draws its rows after short delays.
        waitFor("restaurant sections", page) {
            // idleFor moves the looper's clock 50 ms forward on each round, so tasks posted with a
            // delay become due. A plain idle() would run only tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            onPhone(page).containsAll(listOf("Spice Route", "Biryani, Mughlai", "Contact", "+91 98100 20202"))
        }
        println("Restaurant page: " + onPhone(page))
        // A negative check: this text must be absent from restaurant 102's page, which shows that
        // the page draws the record for the id it was opened with.
        assertFalse("North Indian, Continental" in onPhone(page))
    }

    /**
     * A view that matches is returned without its children being searched, so a view of the same
     * type nested inside a match is not listed. Only ViewGroups are descended into.
     */
    private fun <T : View> viewsOf(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root))
        root is ViewGroup -> (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The page's list: its longest one (its rails are lists too). */
    private fun mainList(page: Activity) = viewsOf(page.window.decorView, RecyclerView::class.java).maxBy { it.adapter?.itemCount ?: 0 }

    /** Every text that the page's list shows as it is scrolled from its top to its end. */
    private fun allRows(page: Activity): Set<String> {
        // Scrolls to each adapter position in turn and takes the texts laid out there. Collecting
        // into a LinkedHashSet keeps first-seen order and drops repeats, so a row that stays on
        // screen across many positions counts once. A list with 10 items costs 10 scroll and
        // layout passes, and a null or empty adapter gives an empty set.
        val list = mainList(page)
        return (0 until (list.adapter?.itemCount ?: 0)).flatMapTo(linkedSetOf()) {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            onPhone(page)
        }
    }

    @Test
    fun theRestaurantPageShowsItsPostsAndReviewsAndAStarTappedOpensThem() {
        val page = openRestaurant(101)
        // Texts from both the posts section and the reviews section of restaurant 101. allRows is
        // recomputed on every round because the sections arrive after delays.
        val expected = listOf("Posts", "20% off weekday lunches", "1 Jan to 31 Mar", "Promo", "Live jazz on the rooftop", "Every Saturday, 8 PM",
            "Winter soups and stews", "Special menu", "Reviews", "Rahul D.", "Food was good, but we waited long for a table.", "Priya S.")
        waitFor("the page's posts and reviews", page) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            allRows(page).containsAll(expected)
        }
        println("Restaurant page's rows: " + allRows(page))
        // Restaurant 102's own are not on 101's page, nor 101's third post: a posts section shows two.
        assertFalse(allRows(page).any { it == "Neha P." || it == "Biryani masterclass" || it == "Free dessert on birthdays" })
        // The diner's own rating row: a star tapped opens the restaurant's reviews.
        val list = mainList(page)
        // Scrolls to the last item, and the layout by onPhone binds it, so the diner's rating row
        // exists before its rating bar is looked up. The !! requires the list to have an adapter
        // by now.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        onPhone(page)
        // Takes the first ZStarRatingBar in tree order and clicks its child at index 2, the third
        // star. nextStartedActivity then takes and removes the intent this click started.
        viewsOf(page.window.decorView, ZStarRatingBar::class.java).first().getChildAt(2).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(PhotosActivity::class.java.name, opened.component?.className)
        assertEquals(101, opened.getIntExtra("res_id", 0))
    }

    @Test
    fun theWriteReviewButtonOpensTheRestaurantsReviews() {
        val page = openRestaurant(101)
        waitFor("the diner's rating row", page) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The scroll to the end is repeated on every round because the list keeps growing as
            // sections arrive. With no adapter the index is (1 - 1) = 0.
            mainList(page).let { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            onPhone(page)
            viewsOf(page.window.decorView, ZStarRatingBar::class.java).isNotEmpty()
        }
        // The row's third view is its write (or edit) review button.
        (viewsOf(page.window.decorView, ZStarRatingBar::class.java).first().parent as ViewGroup).getChildAt(2).performClick()
        // The click must have started PhotosActivity for restaurant 101. The same screen is
        // checked as the star tap's target in the test above.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(PhotosActivity::class.java.name, opened?.component?.className)
        assertEquals(101, opened.getIntExtra("res_id", 0))
    }

    @Test
    fun theRestaurantPageTurnedToLandscapeIsMadeAnew() {
        // Built by hand instead of through openRestaurant, because the ActivityController is
        // needed to apply the configuration change.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = Robolectric.buildActivity(RestaurantActivity::class.java,
            RestaurantKitInitialiser.communicator.getRestaurantIntent(caller, Bundle(), 102)).setup()
        val upright = page.get()
        waitFor("restaurant sections", upright) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); "Spice Route" in onPhone(upright) }
        // The current configuration is copied and only its orientation is changed to landscape.
        // Robolectric then recreates the activity unless it declares that it handles orientation
        // changes itself.
        page.configurationChange(Configuration(upright.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(upright.isDestroyed)
        // page.get() must now return a new instance that is not finishing, while the portrait one
        // checked above has been destroyed.
        assertFalse(page.get() === upright || page.get().isFinishing)
    }

    /** The texts that views of [type] show, row by row, as the page's list is scrolled through. */
    private fun <T : View> rowsOf(page: Activity, type: Class<T>): List<List<String>> {
        // For each adapter position, the list is scrolled and laid out, and every shown view of
        // the given type inside the list gives one inner list of its texts. distinct() removes
        // repeats, because the same row stays in view across several positions. A header visible
        // from position 0 to 3 is counted once, but two rows with equal texts also collapse into
        // one.
        val list = mainList(page)
        return (0 until (list.adapter?.itemCount ?: 0)).flatMap { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            onPhone(page)
            viewsOf(list, type).filter { it.isShown }.map { texts(it) }
        }.distinct()
    }

    @Test
    fun aPromoAndASpecialMenuShowUnderTheRestaurantsHeaderAndAReviewUnderItsWriter() {
        val page = openRestaurant(101)
        waitFor("the promo's fine print, the special menu's pages and the reviews' dates", page) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The fine print, the menu's page count and the reviews' dates arrive after the
            // section titles, so the waiting is on these texts specifically.
            allRows(page).containsAll(listOf("Not valid on public holidays", "See all (7)", "2 days ago", "Yesterday"))
        }
        // The promo's header is the restaurant's; each review's is its writer's.
        assertEquals(listOf(listOf("The Corner Table", "Connaught Place")), rowsOf(page, FeedHeaderSnippet::class.java).filter { it.isNotEmpty() })
        // The first text of each user snippet is taken as its writer. Comparing as a set ignores
        // order and rows seen twice.
        val writers = rowsOf(page, NitroUserSnippet::class.java).mapNotNull { it.firstOrNull() }.toSet()
        assertEquals(setOf("Rahul D.", "Priya S."), writers)
    }

    @Test
    fun anEventShowsItsTimingAndDescriptionCutToItsReadMoreWhenLong() {
        val jazz = "The Riverside Trio plays standards"
        val page = openRestaurant(101)
        waitFor("the event's description", page) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            allRows(page).any { it.startsWith(jazz) }
        }
        assertTrue(allRows(page).containsAll(listOf("Live jazz on the rooftop", "Every Saturday, 8 PM")))
        // A long description shows its first 225 characters and "read more".
        val cut = allRows(page).single { it.startsWith(jazz) }
        // The cut text ends in " read more", which is 10 characters long, so the shown string must
        // be 225 + 10 = 235 characters.
        assertEquals(225 + " read more".length, cut.length)
        assertTrue(cut, cut.endsWith(" read more"))
        // A short one shows whole, on its own restaurant's page only.
        val other = openRestaurant(102)
        waitFor("102's event", other) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            allRows(other).containsAll(listOf("Biryani masterclass", "Sunday, 11 AM", "Our chef shows how the dum biryani is layered and sealed."))
        }
        assertFalse(allRows(other).any { it.startsWith(jazz) })
    }

    @Test
    fun theMenuGalleryShowsThePageTitleItOpensAt() {
        val page = openRestaurant(101)
        // adapterInteraction must already be set after setup. The call passes two image URLs with
        // matching titles and index 1, so the gallery should open on the second page, titled
        // "Drinks".
        page.adapterInteraction!!.onThumbClick(listOf("https://img.example/m1.jpg", "https://img.example/m2.jpg"), listOf("Food", "Drinks"), 1)
        // peekNextStartedActivity reads the started intent without removing it, and its component
        // gives the gallery's class. nextStartedActivity then takes the same intent to build that
        // screen. The cast to Class<Activity> is unchecked.
        val gallery = open(Class.forName(shadowOf(page).peekNextStartedActivity().component!!.className) as Class<Activity>, shadowOf(page).nextStartedActivity)
        assertTrue(shown(gallery).toString(), "Drinks" in shown(gallery))
    }

    @Test
    fun theReportButtonOpensTheErrorReportWhoseTwoChoicesReachTheServer() {
        val page = openRestaurant(101)
        // The action bar's report button opens the page's restaurant's error report.
        waitFor("the report button", page) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); "Report" in onPhone(page) }
        // tap finds the TextView whose whole text is "Report" and clicks its nearest ancestor that
        // has a click listener.
        tap(page.window.decorView, "Report")
        val report = next(page, ReportError::class.java)
        assertEquals(101, report.intent.getIntExtra("res_id", 0))
        println("Report form: " + onPhone(report))
        // Nothing chosen: it cannot be sent.
        assertFalse(report.submitButton.isEnabled)
        // Two checks are toggled. The server should record a single report whose errorType joins
        // both choices in the form the assertion below fixes.
        report.findViewById<ZCheckLabel<*>>(R.id.phone_number_check).toggle()
        report.findViewById<ZCheckLabel<*>>(R.id.menu_incorrect_check).toggle()
        report.submitButton.performClick()
        // Waits both for the server's record and for a toast, since the toast comes once the
        // server has answered. The toast must then match the success message.
        waitFor("report") { server.restaurantReviews.reports.isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        val sent = server.restaurantReviews.reports.single()
        assertEquals(101, sent.resId)
        assertEquals("phone number incorrect, menu outdated or incorrect", sent.errorType)
        assertEquals(report.getString(R.string.report_error_success_message), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Flattens the fragments depth first, listing each parent before its children. Fragments
     * nested in child managers are included, so those hosted inside home's tabs are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The rows of the reviews list, by kind. */
    private fun rows(activity: Activity) = fragments((activity as FragmentActivity).supportFragmentManager)
        .filterIsInstance<ReviewListFragment>().flatMap { it.adapter.items.map { item -> item.javaClass.simpleName } }

    /** The reviews page as the app's deep link opens it. */
    private fun openReviews(): ReviewActivity {
        // The reviews deep link is handed to DeeplinkRouter, and the intent the router starts
        // builds ReviewActivity. Unlike next, this does not assert the target's class and does not
        // idle the looper, so callers wait with waitFor.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("example-dining-merchant://reviews"))
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, link).setup().get()
        val page = Robolectric.buildActivity(ReviewActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // measure(1080, 1920) passes raw sizes whose mode bits are zero, which is
        // MeasureSpec.UNSPECIFIED, unlike the EXACTLY specs used by onPhone.
        page.window.decorView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        return page
    }

    @Test
    fun thePostbackParamsAMasterFetchGotGoBackWithTheNextFetch() {
        // The fetcher records the postback it receives, writing "none" for null. A blocking queue
        // with a 5-second poll lets the test wait for a call that may come on another thread, and
        // poll returns null if no call is made in time.
        val sent = LinkedBlockingQueue<String>()
        val model = ResSharedModelImpl(null, object : ResDataFetcher {
            override suspend fun fetchMasterData(postBodyParams: Map<String, String>?, selectedTabId: String, postbackParams: String?, resId: Int): Resource<MasterResApiResponseData> {
                sent.put(postbackParams ?: "none")
                // Every answer carries "page=2" as its master postback, so the model must send
                // exactly that value with its next fetch.
                return Resource.success(MasterResApiResponseData(selectedTabId = selectedTabId, masterPostbackParams = "page=2"))
            }
        }, MainScope())
        model.fetchMasterData(null, null, "reviews")
        assertEquals("none", sent.poll(5, TimeUnit.SECONDS))
        // The second fetch is made only after the first answer is stored in the LiveData.
        // Otherwise it could be sent before the model holds any postback to pass on.
        waitFor("the first answer") { model.masterDataLiveData.value?.status == Resource.Status.SUCCESS }

        model.fetchMasterData(null, null, "reviews")
        assertEquals("page=2", sent.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun theRestaurantsReviewsAreListed() {
        val page = openReviews()
        // With res_id 101 stored, only restaurant 101's reviews appear, and restaurant 102's
        // review must be absent.
        waitFor("reviews") { shown(page).containsAll(listOf("Lovely rooftop seating and quick service.", "Food was good, but we waited long for a table.")) }
        assertFalse("The biryani is worth the trip." in shown(page))
    }

    @Test
    fun filtersNarrowTheList() {
        val page = openReviews()
        waitFor("reviews") { "Food was good, but we waited long for a table." in shown(page) }
        // The filter pill's tap: the sheet opens on the filters the list came with.
        val list = fragments(page.supportFragmentManager).filterIsInstance<ReviewDisplayFragment>().single()
        // The pill's click handler is called directly, with null arguments. The sheet it opens is
        // then found by the tag "FilterV14Fragment", and the cast fails if no such fragment is
        // there.
        list.viewModel!!.onFilterPillClicked(null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("FilterV14Fragment") as FilterV14Fragment
        // The sheet's view is laid out on its own so its rows are bound and tap can find "5
        // stars". Applying the filter must remove the lower-rated review while the other stays.
        sheet.requireView().let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        tap(sheet.requireView(), "5 stars")
        sheet.applyButton!!.performClick()
        waitFor("narrowed list", page) { "Food was good, but we waited long for a table." !in onPhone(page) }
        assertTrue("Lovely rooftop seating and quick service." in onPhone(page))
    }

    @Test
    fun aFilterNoReviewMatchesShowsTheEmptyState() {
        // Overwrites the res_id stored by signInOnline, so the deep link opens restaurant 102's
        // reviews.
        BasePreferencesManager.putString("res_id", "102")
        val page = openReviews()
        waitFor("reviews") { "The biryani is worth the trip." in shown(page) }
        val list = fragments(page.supportFragmentManager).filterIsInstance<ReviewDisplayFragment>().single()
        list.viewModel!!.onFilterPillClicked(null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("FilterV14Fragment") as FilterV14Fragment
        sheet.requireView().let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        // No review of restaurant 102 has a 1-star rating, so applying this filter leads to the
        // empty state.
        tap(sheet.requireView(), "1 stars")
        sheet.applyButton!!.performClick()
        waitFor("empty state", page) { "No reviews yet" in onPhone(page) }
        assertFalse("The biryani is worth the trip." in onPhone(page))
    }

    @Test
    fun theFeedListsPostsPagesOnAndSendsALike() {
        // As the app's deep link opens it: home hosts the feed.
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("example-dining-merchant://reviews_feed"))).setup().get()
        // next asserts that the router's intent resolves to TabbedHomeActivity before it builds
        // that screen.
        val home = next(router, TabbedHomeActivity::class.java)
        val feed = fragments(home.supportFragmentManager).filterIsInstance<FeedListFragment>().single()
        // The server sends two posts a page: the third comes as the list's end comes into view.
        val seen = mutableSetOf<String>()
        // Texts are gathered into seen before each scroll, because rows scrolled away stop being
        // shown. Scrolling to the last item brings the list's end into view, which is what asks
        // for the next page.
        waitFor("the posts of both pages", home) {
            seen += onPhone(home)
            feed.feedRecyclerView.scrollToPosition(feed.adapter.itemCount - 1)
            seen.containsAll(listOf("The biryani is worth the trip.", "Food was good, but we waited long for a table.", "Lovely rooftop seating and quick service."))
        }
        // The first post's Like reaches the server as the signed-in user's.
        val likes = server.restaurantReviews.reviews.first { it.id == 503 }.likes
        feed.feedRecyclerView.scrollToPosition(0)
        onPhone(home)
        // findViewById returns the first match in tree order. After scrolling to the top that is
        // the first post's button row, and its child at index 0 is clicked as the Like.
        home.findViewById<ViewGroup>(R.id.itemHorizontalButtonsSnippetBgLayout).getChildAt(0).performClick()
        waitFor("the like") { synchronized(likes) { likes.size } == 1 }
        // Its counts row (the first in the list's order: recycled rows keep no order as views) opens the post.
        waitFor("the first post back in view", home) { "The biryani is worth the trip." in onPhone(home) }
        // A RecyclerView's children are not ordered by position after recycling, so they are
        // sorted by adapter position before the list order is relied on.
        val rows = feed.feedRecyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) } }
        // Starting from the first row that shows the post's text, the first row at or after it
        // that shows "0 replies" is taken as that post's counts row and tapped.
        tap(rows.drop(rows.indexOfFirst { "The biryani is worth the trip." in texts(it) }).first { "0 replies" in texts(it) }, "0 replies")
        val post = next(home, FeedPostActivity::class.java)
        waitFor("the post", post) { "The biryani is worth the trip." in onPhone(post) }
    }

    /** The feed as the app's deep link opens it: home hosts it. */
    private fun openFeed(): Pair<TabbedHomeActivity, FeedListFragment> {
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("example-dining-merchant://reviews_feed"))).setup().get()
        val home = next(router, TabbedHomeActivity::class.java)
        return home to fragments(home.supportFragmentManager).filterIsInstance<FeedListFragment>().single()
    }

    /** A post's row of the given kind, scrolled into view (the feed pages on until it lists the post). */
    private fun postRow(home: Activity, feed: FeedListFragment, postId: String, kind: Class<*>): View {
        // Recomputed on each call, because the adapter's items grow as pages load. It returns -1
        // until an item of the given kind with this postId is listed.
        fun index() = feed.adapter.getItems().indexOfFirst { kind.isInstance(it) && (it as FeedPostItem).postId == postId }
        // When the post is not yet listed, the also block lays the screen out and scrolls to the
        // end to load another page, then gives false. It never runs once index() >= 0.
        waitFor("post $postId", home) { index() >= 0 || false.also { onPhone(home); feed.feedRecyclerView.scrollToPosition(feed.adapter.itemCount - 1) } }
        feed.feedRecyclerView.scrollToPosition(index())
        onPhone(home)
        // The view holder exists because the scroll was just applied by the layout in onPhone. The
        // !! fails if the row was not bound.
        return feed.feedRecyclerView.findViewHolderForAdapterPosition(index())!!.itemView
    }

    /**
     * The texts of the post's counts row, where the like count appears as "N likes".
     */
    private fun counts(home: Activity, feed: FeedListFragment, postId: String) = texts(postRow(home, feed, postId, FeedSnippetType9Data::class.java))

    /**
     * Clicks the first child of the button layout in the post's own buttons row, the row found by
     * postRow for this post.
     */
    private fun tapLike(home: Activity, feed: FeedListFragment, postId: String) = postRow(home, feed, postId, HorizontalButtonsSnippetData::class.java)
        .findViewById<ViewGroup>(R.id.itemHorizontalButtonsSnippetBgLayout).getChildAt(0).performClick()

    @Test
    fun aLikeShowsAtOnceAndASecondTapUndoesIt() {
        val (home, feed) = openFeed()
        val likes = server.restaurantReviews.reviews.first { it.id == 502 }.likes
        waitFor("the post's likes", home) { "1 likes" in counts(home, feed, "502") }
        tapLike(home, feed, "502")
        // Both the screen and the server must show two likes before the test goes on, so the
        // second tap acts on a like the server has kept.
        waitFor("the like shown and kept", home) { "2 likes" in counts(home, feed, "502") && synchronized(likes) { likes.size } == 2 }
        // A second later, the same button undoes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapLike(home, feed, "502")
        waitFor("the like undone and kept so", home) { "1 likes" in counts(home, feed, "502") && synchronized(likes) { likes.size } == 1 }
        // After a like and its undo, the server's list must be back to exactly its one original
        // liker.
        assertEquals(listOf("Sana M."), synchronized(likes) { likes.toList() })
    }

    @Test
    fun aLikeTheServerRefusesIsUndone() {
        val (home, feed) = openFeed()
        val likes = server.restaurantReviews.reviews.first { it.id == 501 }.likes
        waitFor("the post's likes", home) { "2 likes" in counts(home, feed, "501") }
        // The session has ended on the server, which refuses the like, and slowly, as a slow network answers.
        server.sessions.remove(BasePreferencesManager.getString("zomato_access_token", ""))
        val answer = CountDownLatch(1)
        // The extension for "post/actions" holds its answer for up to 10 seconds until the latch
        // opens, and then passes on the server's own refusal unchanged.
        server.extend("post/actions") { _, refused -> answer.await(10, TimeUnit.SECONDS); refused }
        // The try/finally releases the latch even when the optimistic "3 likes" never shows, so
        // the server's held answer does not wait out its full 10 seconds.
        try {
            tapLike(home, feed, "501")
            waitFor("the like shown at once", home) { "3 likes" in counts(home, feed, "501") }
        } finally {
            answer.countDown()
        }
        // When the refusal arrives, the count must go back from 3 to 2, and the server's list must
        // keep only its two original likers.
        waitFor("the like undone", home) { "2 likes" in counts(home, feed, "501") }
        assertEquals(listOf("Arjun K.", "Meera T."), synchronized(likes) { likes.toList() })
    }

    @Test
    fun theFeedLinkOpensTheFeedWithNoRestaurantStored() {
        // Signed in afresh: no restaurant chosen yet. The feed needs none.
        BasePreferencesManager.putString("res_id", "")
        val router = Robolectric.buildActivity(DeeplinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("example-dining-merchant://reviews_feed"))).setup().get()
        val home = next(router, TabbedHomeActivity::class.java)
        waitFor("the feed's posts", home) { onPhone(home).containsAll(listOf("The biryani is worth the trip.", "Food was good, but we waited long for a table.")) }
        assertTrue(fragments(home.supportFragmentManager).none { it is ResSelectorFragment })
    }

    @Test
    fun aCommentTypedOnAFeedPostIsShownAndKept() {
        // As the feed's counts row opens a post (FeedListInteractionsImpl.openPostActivity).
        val post = open(FeedPostActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FeedPostActivity::class.java).putExtra("post_id", "503"))
        waitFor("the post", post) { "The biryani is worth the trip." in onPhone(post) }
        val comments = server.restaurantReviews.reviews.first { it.id == 503 }.comments
        val field = post.commentEditText!!.editText
        // A blank comment is not sent.
        field.setText("   ")
        post.findViewById<View>(R.id.postCommentTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, synchronized(comments) { comments.size })
        // The comments are sent one at a time, each waited for on the server and on screen, so the
        // server's order can be checked against this list below.
        for (comment in listOf("Which biryani did you have?", "The mutton one, with raita.")) {
            field.setText(comment)
            post.findViewById<View>(R.id.postCommentTextView).performClick()
            waitFor("the comment kept", post) { synchronized(comments) { comment in comments } }
            // Its row shows it as it is posted, then as posted.
            waitFor("the comment shown", post) { onPhone(post).let { comment in it && "Posting…" !in it && "Just now" in it } }
        }
        assertEquals(listOf("Which biryani did you have?", "The mutton one, with raita."), synchronized(comments) { comments.toList() })
    }

    @Test
    fun aCommentEditedOnAFeedPostReachesTheServerForItsReviewAndComment() {
        val post = open(FeedPostActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FeedPostActivity::class.java).putExtra("post_id", "501"))
        waitFor("the comment", post) { "Agreed, the rooftop is great!" in onPhone(post) }
        // A synchronized list, because the route's handler adds to it while the test reads it.
        val edits = java.util.Collections.synchronizedList(mutableListOf<Map<String, String>>())
        // The route records the form of the edit request and answers with a success status.
        server.route("edit_review_comment.json") { request -> edits += request.form; mapOf("status" to "success") }
        // As the comment's row tells its edit: the comment's id, its new text and its review.
        fragments(post.supportFragmentManager).filterIsInstance<FeedPostFragment>().single().feedPostInteractions
            .onCommentUpdated("501000", "Agreed, the rooftop is lovely!", "501")
        waitFor("the edit") { edits.isNotEmpty() }
        // Only four keys are compared, so other form fields do not matter. client_id must equal
        // the stored app_id, which defaults to "" when it is absent.
        assertEquals(mapOf("client_id" to BasePreferencesManager.getString("app_id", ""), "review_id" to "501", "comment_id" to "501000", "comment" to "Agreed, the rooftop is lovely!"),
            edits.single().filterKeys { it in setOf("client_id", "review_id", "comment_id", "comment") })
    }

    @Test
    fun aPostsEditReviewOptionOpensTheReviewEditorOnItsReview() {
        val post = open(FeedPostActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FeedPostActivity::class.java).putExtra("post_id", "503"))
        waitFor("the post", post) { "The biryani is worth the trip." in onPhone(post) }
        val page = fragments(post.supportFragmentManager).filterIsInstance<FeedPostFragment>().single()
        // The edit action is sent directly to the post's first FeedPostItem, as if picked from its
        // menu.
        page.onActionItemClicked(ActionItemData(actionType = "edit_review"), page.adapter.getItems().filterIsInstance<FeedPostItem>().first())
        val editor = shadowOf(post).nextStartedActivity
        assertEquals(WriteReviewActivity::class.java.name, editor.component?.className)
        // Post 503 is a review of restaurant 102, so the editor must get res_id 102 and that
        // review, with id 503, in the user_review extra.
        assertEquals(102, editor.getIntExtra("res_id", 0))
        assertEquals(503, (editor.getSerializableExtra("user_review") as Review).reviewId)
    }

    /** The screen that the page started last, opened with the intent it built. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Takes and removes the intent the screen started last. It throws a null-pointer error
        // here if none was started.
        val intent = shadowOf(from).nextStartedActivity
        // A deep link goes to the screen whose intent filter takes it.
        assertEquals(type.name, intent.component?.className ?: from.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // The screen is built and laid out at UNSPECIFIED sizes, but the looper is not idled, so
        // callers still wait for its content.
        return Robolectric.buildActivity(type, intent).setup().get().also { it.window.decorView.let { v -> v.measure(1080, 1920); v.layout(0, 0, 1080, 1920) } }
    }

    @Test
    fun aReviewsRepliesAreListedAndAReplyIsPosted() {
        val reviews = openReviews()
        waitFor("reviews") { "Lovely rooftop seating and quick service." in shown(reviews) }
        // tap clicks the first "Reply" found in tree order, which is the first listed review that
        // shows one.
        tap(reviews.window.decorView, "Reply")
        // The Reply's deep link goes through the app's router to home, which opens the replies.
        val page = next(next(reviews, DeeplinkRouter::class.java), TabbedHomeActivity::class.java)
        waitFor("replies", page) { "Thank you, Priya! See you again soon." in onPhone(page) }
        assertTrue("Lovely rooftop seating and quick service." in onPhone(page))
        val binding = fragments(page.supportFragmentManager).filterIsInstance<ReviewReplyFragment>().single().binding!!
        val replies = server.restaurantReviews.reviews.first { it.id == 501 }.replies
        // A blank reply is not posted, so the count stays at 1, the reply the review already had.
        binding.editText.setText("   ")
        binding.sendIconFrame.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, synchronized(replies) { replies.size })
        binding.editText.setText("Glad you liked the rooftop.")
        binding.sendIconFrame.performClick()
        waitFor("posted reply", page) { "Glad you liked the rooftop." in onPhone(page) }
        // After a reply is posted, the field must be cleared and the server's last reply must be
        // the text sent.
        assertEquals("", binding.editText.text.toString())
        assertEquals("Glad you liked the rooftop.", synchronized(replies) { replies.last() })
    }

    @Test
    fun feedbackGivenOnAVisitReachesTheServer() {
        // As the dining status page opens it, with the visit's params, before a rating is given.
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
            .putExtra("extra", FeedbackInitModel(0, null, hashMapOf("res_id" to "101")))
        val page = open(FeedbackActivity::class.java, intent)
        page.window.decorView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        waitFor("feedback page") { "How was your visit to The Corner Table?" in shown(page) }
        val fragment = page.supportFragmentManager.findFragmentByTag("FeedbackActivity") as FeedbackFragment
        assertFalse(fragment.submitButton.isEnabled)
        // The fourth star of the page's rating bar: the page reloads at that rating and may be submitted.
        fragment.overlayRatingbar.getChildAt(3).performClick()
        waitFor("the rating taken", page) { fragment.submitButton.isEnabled && fragment.loaderContainer.visibility != View.VISIBLE && "Add photos" in onPhone(page) }
        // Add photos opens the picker; what it hands back shows in the photos row (nothing if it is left unpicked).
        val row = viewsOf(page.window.decorView, ZGalleryPhotoRow::class.java).single()
        // Two rounds: a cancelled pick must leave the photos row at 0, and a confirmed pick of the
        // two files must bring it to 2.
        for ((result, photos) in listOf(Activity.RESULT_CANCELED to 0, Activity.RESULT_OK to 2)) {
            tap(page.window.decorView, "Add photos")
            val picker = shadowOf(page).nextStartedActivityForResult
            assertEquals(SelectMediaActivity::class.java.name, picker.intent.component?.className)
            // Real 50x30 JPEG files are written to the app's files directory, so their URIs point
            // at images that can be decoded and uploaded.
            val picked = listOf("table", "dessert").mapTo(ArrayList()) { name ->
                val file = java.io.File(RuntimeEnvironment.getApplication().filesDir, "$name.jpg")
                file.outputStream().use { android.graphics.Bitmap.createBitmap(50, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
                Photo(Uri.fromFile(file).toString())
            }
            // takeIf passes null data when the pick is cancelled. On success the result carries
            // the photos and the picker's own "extra" back.
            shadowOf(page).receiveResult(picker.intent, result, Intent().putExtra("selected_media_photo_list", picked)
                .putExtra("extra", picker.intent.getSerializableExtra("extra")).takeIf { result == Activity.RESULT_OK })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(photos, row.adapter.itemCount)
        }
        // Counted before submitting, so photos that other tests added for restaurant 101 do not
        // affect the check for exactly 2 more.
        val photosBefore = server.locationMedia.photos.count { it.resId == 101 }
        fragment.submitButton.performClick()
        val given = server.restaurantReviews.feedback
        waitFor("feedback") { synchronized(given) { given.any { it.resId == 101 } } }
        synchronized(given) { given.single { it.resId == 101 } }.let { assertEquals(4, it.rating) }
        // Once it is sent, the photos picked are uploaded as the restaurant's (the system runs the upload service the app starts).
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Robolectric records a started service without running it, so the test builds
        // UploadService from the recorded intent and starts it itself, with flags 0 and start id
        // 1.
        waitFor("the upload started") { started.peekNextStartedService()?.component?.className == UploadService::class.java.name }
        Robolectric.buildService(UploadService::class.java, started.nextStartedService).create().startCommand(0, 1)
        waitFor("the photos uploaded") { server.locationMedia.photos.count { it.resId == 101 } == photosBefore + 2 }
        // The upload's end opens the restaurant's photos page again, as the photos page's uploads do.
        waitFor("the photos page again") { generateSequence { started.nextStartedActivity }.any { it.component?.className == PhotosActivity::class.java.name } }
        // The server's answer closes the page.
        waitFor("the page closed", page) { page.isFinishing }
    }

    @Test
    fun feedbackSentLeavesThePhotosPostedBeforeInPlace() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
            .putExtra("extra", FeedbackInitModel(5, null, hashMapOf("res_id" to "102")))
        val page = open(FeedbackActivity::class.java, intent)
        page.window.decorView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        waitFor("feedback page", page) { "Add photos" in onPhone(page) }
        // The photo posted before shows in the photos row; sent untouched, it is not asked to be removed.
        assertEquals(1, viewsOf(page.window.decorView, ZGalleryPhotoRow::class.java).single().adapter.itemCount)
        // The number of feedback entries before sending, used both to detect the new one and to
        // remove it afterwards.
        val given = synchronized(server.restaurantReviews.feedback) { server.restaurantReviews.feedback.size }
        (page.supportFragmentManager.findFragmentByTag("FeedbackActivity") as FeedbackFragment).submitButton.performClick()
        waitFor("feedback") { synchronized(server.restaurantReviews.feedback) { server.restaurantReviews.feedback.size > given } }
        assertEquals(listOf<String>(), synchronized(server.restaurantReviews.removedPhotos) { server.restaurantReviews.removedPhotos.toList() })
        // Taken back, so that the other cases find the feedback on Spice Route as they left it.
        synchronized(server.restaurantReviews.feedback) { server.restaurantReviews.feedback.removeAt(given) }
    }

    @Test
    fun leavingFeedbackWithATagPickedOffersToSubmitIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
            .putExtra("extra", FeedbackInitModel(0, null, hashMapOf("res_id" to "102")))
        val page = open(FeedbackActivity::class.java, intent)
        waitFor("feedback page", page) { "How was your visit to Spice Route?" in onPhone(page) }
        val fragment = page.supportFragmentManager.findFragmentByTag("FeedbackActivity") as FeedbackFragment
        // The child at index 4 is the fifth star, so the feedback sent later must have a rating of
        // 5.
        fragment.overlayRatingbar.getChildAt(4).performClick()
        // The page reloads at that rating behind its loader.
        waitFor("the page at that rating", page) { fragment.loaderContainer.visibility != View.VISIBLE && "Service" in onPhone(page) }
        // Nothing picked yet: back would leave at once. A tag picked: back asks first, in the draft popup.
        tap(page.window.decorView, "Service")
        // With a tag picked, back must not finish the page. It must open the draft popup instead,
        // which the latest AlertDialog shows.
        page.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.isFinishing)
        // The dialog has its own window, so its decor view is laid out separately before its texts
        // are read and its button is tapped.
        val popup = ShadowAlertDialog.getLatestAlertDialog().window!!.decorView.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        assertTrue(texts(popup).toString(), texts(popup).containsAll(listOf("Post the progress", "Discard and exit")))
        tap(popup, "Submit review")
        val given = server.restaurantReviews.feedback
        waitFor("feedback") { synchronized(given) { given.any { it.resId == 102 } } }
        // The only liked tag must be the one tapped, "Service", with the rating of 5.
        synchronized(given) { given.single { it.resId == 102 } }.let { assertEquals(5, it.rating); assertEquals(listOf("Service"), it.liked) }
    }

    @Test
    fun leavingFeedbackWithNothingChangedClosesItUnsent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
            .putExtra("extra", FeedbackInitModel(3, null, hashMapOf("res_id" to "101")))
        val page = open(FeedbackActivity::class.java, intent)
        waitFor("feedback page", page) { "How was your visit to The Corner Table?" in onPhone(page) }
        val given = synchronized(server.restaurantReviews.feedback) { server.restaurantReviews.feedback.size }
        page.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(given, synchronized(server.restaurantReviews.feedback) { server.restaurantReviews.feedback.size })
    }

    @Test
    fun aReviewsDetailShowsItWithItsComments() {
        val reviews = openReviews()
        // Its replies count (another test's reply may have come to it already).
        fun replies() = shown(reviews).firstOrNull { it.matches(Regex("[1-9][0-9]* replies")) }
        waitFor("reviews") { replies() != null }
        tap(reviews.window.decorView, replies()!!)
        val detail = next(reviews, ReviewDetailActivity::class.java)
        waitFor("review detail", detail) { "Agreed, the rooftop is great!" in onPhone(detail) }
        assertTrue("Lovely rooftop seating and quick service." in onPhone(detail))
        // The detail must show only its own review, and the other review of restaurant 101 must be
        // absent.
        assertFalse("Food was good, but we waited long for a table." in onPhone(detail))
    }

    @Test
    fun aReviewsLikesListThePeopleWhoLikedIt() {
        val reviews = openReviews()
        waitFor("reviews") { "2 likes" in shown(reviews) }
        tap(reviews.window.decorView, "2 likes")
        // The likes count opens the people list, which must show the review's two likers and no
        // one else.
        val people = next(reviews, FeedPeopleActivity::class.java)
        waitFor("people", people) { "Meera T." in onPhone(people) }
        assertTrue("Arjun K." in onPhone(people))
        assertFalse("Sana M." in onPhone(people))
    }

    @Test
    fun aRestaurantToReviewIsFoundByItsName() {
        // The kit's picker, opened by its class (no screen of the app builds its intent), to hand the pick back.
        val picker = open(ChooseRestaurantActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChooseRestaurantActivity::class.java)
            .putExtra("target", ChooseRestaurantActivity.Target.TARGET_PHOTOS_RESULT))
        waitFor("suggestions", picker) { onPhone(picker).containsAll(listOf("The Corner Table", "Spice Route")) }
        val search = picker.binding.etSearch.viewHolder.editText
        // "hauz" must match only one of the two suggested restaurants. The filter below ignores
        // every other text on the screen.
        search.setText("hauz")
        waitFor("a match", picker) { "Matches \"hauz\"" in onPhone(picker) }
        assertEquals(listOf("Spice Route"), onPhone(picker).filter { it == "Spice Route" || it == "The Corner Table" })
        search.setText("pizza")
        // A query that matches nothing shows the no_results string, and clearing the query must
        // bring the suggestions back.
        waitFor("no match", picker) { picker.getString(R.string.no_results) in onPhone(picker) }
        assertFalse("Spice Route" in onPhone(picker))
        search.setText("")
        waitFor("suggestions again", picker) { "The Corner Table" in onPhone(picker) }
        tap(picker.window.decorView, "The Corner Table")
        assertEquals(101, shadowOf(picker).resultIntent.getIntExtra("res_id", 0))
    }

    @Test
    fun aRestaurantSearchClearedBeforeItsAnswerKeepsTheSuggestions() {
        val picker = open(ChooseRestaurantActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChooseRestaurantActivity::class.java)
            .putExtra("target", ChooseRestaurantActivity.Target.TARGET_PHOTOS_RESULT))
        waitFor("suggestions", picker) { onPhone(picker).containsAll(listOf("The Corner Table", "Spice Route")) }
        val search = picker.binding.etSearch.viewHolder.editText
        // Typed and cleared at once: the search's answer, had it been let through, comes in the second waited.
        search.setText("hauz")
        search.setText("")
        val until = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(onPhone(picker).containsAll(listOf("The Corner Table", "Spice Route")))
        // Neither a "Matches" header nor the no_results text may appear once the search has been
        // cleared.
        assertFalse(onPhone(picker).any { it.startsWith("Matches") || it == picker.getString(R.string.no_results) })
    }

    @Test
    fun aReviewTagIsFoundAndPicked() {
        val reviews = openReviews()
        waitFor("reviews") { "Lovely rooftop seating and quick service." in shown(reviews) }
        // The reviews page's search opens the tag search for its restaurant.
        reviews.onTagsSelected(ArrayList())
        val search = next(reviews, ReviewsSearchActivity::class.java)
        // The search bar hands on what is typed after a short pause.
        fun tags(): List<String> = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).let { onPhone(search) }
        waitFor("the tags", search) { tags().containsAll(listOf("Rooftop", "Roti")) }
        val bar = (search.supportFragmentManager.findFragmentByTag("ReviewSearchFragment") as ReviewSearchFragment).searchBar!!
        bar.setText("roo")
        // "roo" must keep "Rooftop" and drop "Roti". Retyping "roo" after "pizza" must bring
        // "Rooftop" back.
        waitFor("a match", search) { tags().let { "Roti" !in it && "Rooftop" in it } }
        bar.setText("pizza")
        waitFor("no match", search) { "Rooftop" !in tags() }
        bar.setText("roo")
        waitFor("the match again", search) { "Rooftop" in tags() }
        tap(search.window.decorView, "Rooftop")
        search.finish()
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(search).resultIntent.getSerializableExtra("key_selected_tags") as ArrayList<SearchableTag>
        assertEquals(listOf("Rooftop"), picked.map { it.text })
    }

    @Test
    fun aReviewTagPickedInTheTagSearchNarrowsTheList() {
        val page = openReviews()
        val rooftop = "Lovely rooftop seating and quick service."
        val waited = "Food was good, but we waited long for a table."
        waitFor("reviews", page) { onPhone(page).containsAll(listOf(rooftop, waited)) }
        val list = fragments(page.supportFragmentManager).filterIsInstance<ReviewDisplayFragment>().single()
        // The list's search bar opens the tag search; the tag tapped there (another one dropped first) comes back to the list.
        fun pick(tag: String, drop: Boolean) {
            // Clicking the list's search bar must start ReviewsSearchActivity, and the intent it
            // started is taken so its result can be returned.
            list.searchBar!!.editText.performClick()
            val asked = shadowOf(page).nextStartedActivity
            assertEquals(ReviewsSearchActivity::class.java.name, asked.component?.className)
            // delivered(asked) passes the intent through a Parcel, so the search screen gets new
            // objects, as it would from the system.
            val search = Robolectric.buildActivity(ReviewsSearchActivity::class.java, delivered(asked)).setup().get()
            waitFor("the tags", search) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); tag in onPhone(search) }
            // On the second pick the one visible close icon removes the tag picked before, so only
            // the new tag comes back.
            if (drop) viewsOf(search.window.decorView, ZIconFontTextView::class.java).single { it.id == R.id.closeIcon && it.isShown }.performClick()
            tap(search.window.decorView, tag)
            // The search screen's result code and a parcelled copy of its result go back to the
            // page under the original request.
            shadowOf(page).receiveResult(asked, shadowOf(search).resultCode, delivered(shadowOf(search).resultIntent))
        }
        pick("Rooftop", drop = false)
        waitFor("the list narrowed to the rooftop's review", page) { onPhone(page).let { rooftop in it && waited !in it } }
        println("Reviews with Rooftop: " + onPhone(page))
        // The wait tag must replace the rooftop tag, so the list then shows only the other review.
        pick("Waiting time", drop = true)
        waitFor("the list narrowed to the wait's review", page) { onPhone(page).let { waited in it && rooftop !in it } }
        println("Reviews with Waiting time: " + onPhone(page))
    }

    /** The intent as the system hands it to the other screen: a copy, not the sender's own objects. */
    private fun delivered(intent: Intent): Intent = Parcel.obtain().run {
        // The position is reset to 0 before reading, because writing leaves it at the end.
        // recycle() returns the Parcel to its pool once the copy is made.
        intent.writeToParcel(this, 0)
        setDataPosition(0)
        Intent.CREATOR.createFromParcel(this).also { recycle() }
    }

    /** Taps the row that shows the text. */
    private fun tap(root: View, text: String) {
        // Depth first, it returns the first TextView whose whole text equals the given text. A
        // partial match is not enough.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // When nothing matches, the error lists the visible texts under root.
        var view = find(root) ?: error("no \"$text\" in ${texts(root)}")
        // Climbs to the nearest ancestor with a click listener, or stays on the view itself if it
        // has one. If none has one, the climb reaches the window's root, whose parent is not a
        // View, and the cast throws.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Idles the looper so whatever the click posted, such as a started screen or a dialog, has
        // happened before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
