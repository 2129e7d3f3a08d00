package com.jalmevel.mxdiningv2.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.commons.network.ResponseCallback
import com.zomato.dining.search.DiningSearchRequester
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.network.DiningSearchService
import com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.snippets.SnippetResponseData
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
import org.robolectric.Shadows.shadowOf
import stubs.server.MxDiningServer
import java.time.Duration

/**
 * The dining search, opened with its init model under the extra the page reads, for a signed-in
 * diner: a query lists the restaurants the server finds for it, and one that finds none shows why.
 */
@RunWith(RobolectricTestRunner::class)
class DiningSearchJobTest {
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

    /** Another class's server's kept-alive connections go. */
    @Before
    fun evictPooledConnections() = FreshApp.dropOldConnections()

    @After
    fun forgetImageLoads() = FreshApp.forgetImageLoads()

    private fun texts(view: View): List<String> = when {
        // The answer's tabs are read on their own (tabTitles).
        view.id == R.id.tab_strip -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private lateinit var page: DiningSearchV14Activity

    /** The search page for [query], once its answer has landed: the texts it shows. */
    private fun search(query: String): List<String> = searchWith(Intent(ApplicationProvider.getApplicationContext(), DiningSearchV14Activity::class.java)
        .putExtra("KEY_CONFIG", DiningSearchV14Activity.InitModel(searchKeyword = query)), query)

    /** The search page opened with [intent], once its answer has landed: the texts it shows. */
    private fun searchWith(intent: Intent, query: String): List<String> {
        page = Robolectric.buildActivity(DiningSearchV14Activity::class.java, intent).setup().get()
        return shown(query)
    }

    private fun shown(query: String): List<String> {
        val until = System.currentTimeMillis() + 10_000
        while (page.findViewById<View>(R.id.loading_view).visibility == View.VISIBLE || page.findViewById<RecyclerView>(R.id.recycler_view).childCount == 0 &&
            page.findViewById<View>(R.id.error_view).visibility != View.VISIBLE) {
            check(System.currentTimeMillis() < until) {
                "no results for $query: ${page.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount} rows, ${texts(page.findViewById(android.R.id.content))}"
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return texts(page.findViewById(android.R.id.content))
    }

    @Test
    fun aQueryListsTheRestaurantsFoundAndOneWithNoneShowsWhy() {
        signInThroughServer(server, "9811122244")
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())

        assertEquals(listOf("Spice Route", "Hauz Khas"), search("spice"))
        // A result opens its restaurant.
        page.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("102", shadowOf(page).nextStartedActivity?.data?.getQueryParameter("res_id"))
        assertEquals(listOf("The Corner Table", "Connaught Place"), search("corner"))
        assertEquals(listOf("No restaurants found for \"sushi\""), search("sushi"))
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Taps the page's pill that shows [text] and waits for the page's answer. */
    private fun tapPill(text: String): List<String> {
        val pill = find(page.findViewById(R.id.recycler_view)) { it is PillView && it.pillButton.text.toString() == text } as PillView
        pill.pillButton.performClick()
        // While the page asks again, it keeps only its pill row.
        assertEquals(1, page.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)
        shadowOf(Looper.getMainLooper()).idle()
        return shown(text)
    }

    @Test
    fun thePagesBarSearchesWhatIsTypedAndItsPillsNarrowAndWidenTheResults() {
        signInThroughServer(server, "9811122288")
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())

        // All restaurants, with a pill per locality before them.
        assertEquals(listOf("Connaught Place", "Hauz Khas", "The Corner Table", "Connaught Place", "Spice Route", "Hauz Khas"), search(""))
        assertEquals(listOf("Connaught Place", "Hauz Khas", "Spice Route", "Hauz Khas"), tapPill("Hauz Khas"))
        assertEquals(setOf("locality:hauz_khas"), page.supportFragmentManager.fragments.filterIsInstance<com.zomato.dining.search.view.DiningSearchV14Fragment>()
            .single().getViewModel().currentlyAppliedFilters)
        // The applied pill cleared widens them again.
        assertEquals(listOf("Connaught Place", "Hauz Khas", "The Corner Table", "Connaught Place", "Spice Route", "Hauz Khas"), tapPill("Hauz Khas"))

        // The page's own bar: a query typed and searched opens the results for it.
        val bar = page.findViewById<VSearchBar>(R.id.search_bar)
        // A harmless mistake: searching with nothing typed opens nothing.
        bar.editText.setText("  ")
        bar.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(null, shadowOf(page).nextStartedActivity)
        bar.editText.setText("corner")
        bar.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("The Corner Table", "Connaught Place"), searchWith(shadowOf(page).nextStartedActivity, "corner"))
        val next = page.findViewById<VSearchBar>(R.id.search_bar)
        next.editText.setText("hauz")
        next.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("Spice Route", "Hauz Khas"), searchWith(shadowOf(page).nextStartedActivity, "hauz"))
    }

    /** Once the list's pill row has scrolled off, its pills stick above the list and still narrow the results. */
    @Test
    fun thePillRowScrolledOffSticksAboveTheListAndItsPillsStillNarrowTheResults() {
        signInThroughServer(server, "9811122299")
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())
        search("")
        val sticky = page.findViewById<View>(R.id.sticky_pills)
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // A short window (the list fills its pull-to-refresh frame), so that the list scrolls; the list lays out (and the reset after its results is spent) before it scrolls.
        val frame = list.parent as View
        frame.layoutParams = frame.layoutParams.apply { height = 60 }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(View.GONE, sticky.visibility)
        // Scrolled as a finger drags it, a step at a time.
        fun drag(dy: Int) = repeat(10) {
            list.scrollBy(0, dy)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        drag(40)
        assertTrue(sticky.isShown)
        // Back at the top, the list's own pill row shows and the sticky one goes.
        drag(-40)
        assertEquals(View.GONE, sticky.visibility)
        drag(40)
        val pill = find(sticky) { it is PillView && it.pillButton.text.toString() == "Hauz Khas" } as PillView
        pill.pillButton.performClick()
        // While the narrowed results load, the list keeps only its pill row.
        assertEquals(1, list.adapter?.itemCount)
        shadowOf(Looper.getMainLooper()).idle()
        shown("Hauz Khas")
        assertEquals(setOf("locality:hauz_khas"), page.supportFragmentManager.fragments.filterIsInstance<com.zomato.dining.search.view.DiningSearchV14Fragment>()
            .single().getViewModel().currentlyAppliedFilters)
        // The pill row and the one restaurant in Hauz Khas.
        assertEquals(2, list.adapter?.itemCount)
    }

    /**
     * The search's tabs: the tab next to the one shown is asked for in the background, so its tap
     * shows it at once, without asking again; a tab not kept is asked for.
     */
    @Test
    fun theNeighbouringTabIsPrefetchedSoItsTapShowsItWithoutAskingAgain() {
        signInThroughServer(server, "9811122311")
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())
        server.booking.searchesAsked.clear()
        val all = listOf("Connaught Place", "Hauz Khas", "The Corner Table", "Connaught Place", "Spice Route", "Hauz Khas")
        assertEquals(all, search(""))
        val strip = page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_strip)
        assertEquals(listOf("Any time", "Lunch", "Dinner"), (0 until strip.tabCount).map { texts(strip.getTabAt(it)!!.customView!!).single() })
        // Any time is the first tab: the next one, lunch, is prefetched.
        val until = System.currentTimeMillis() + 10_000
        while ("lunch:prefetch" !in server.booking.searchesAsked) {
            check(System.currentTimeMillis() < until) { "no prefetch: ${server.booking.searchesAsked}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        val asked = server.booking.searchesAsked.size
        // A harmless mistake: the tab shown, tapped again, asks for nothing.
        strip.getTabAt(0)!!.select()
        // Only the Corner Table seats two at lunch (Spice Route opens at six); its tap asks nothing.
        strip.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Connaught Place", "Hauz Khas", "The Corner Table", "Connaught Place"), shown("lunch"))
        assertEquals(asked, server.booking.searchesAsked.size)
        // Dinner was not kept: it is asked for.
        strip.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(all, shown("dinner"))
        assertTrue(server.booking.searchesAsked.drop(asked).contains("dinner:default"))
    }

    /**
     * A tabbed answer with no results yet, refreshed: the answer is keyed by its tabs' picks again,
     * not by them added to the last key.
     */
    @Test
    fun aRefreshedTabbedAnswerIsKeyedByItsTabsPicks() {
        val answer = DiningSearchAPIResponse(tabsData = listOf("lunch", "two").map { id ->
            SearchTabData(tabSnippet = SnippetResponseData().apply { snippetData = TabSnippetType3Data(items = listOf(TabSnippetItemData(id = id, isSelected = true))) })
        })
        val repo = DiningSearchPrefetchRepoImpl(object : DiningSearchRequester {
            override fun resetSearch() {}
            override fun performSearch(requestData: DiningSearchRequester.SearchResultsRequestData, callback: ResponseCallback<DiningSearchAPIResponse>) = callback.onSuccess(answer)
            override fun getNetworkApi(): DiningSearchService? = null
        })
        for (type in listOf(RequestType.INITIAL, RequestType.PULL_TO_REFRESH)) {
            repo.fetchSearchResults(DiningSearchRequester.SearchResultsRequestData(null, null, null, null, null, false, requestType = type), object : ResponseCallback<DiningSearchAPIResponse> {
                override fun onSuccess(response: DiningSearchAPIResponse) {}
                override fun onFailure(t: Throwable?) {}
            })
        }
        assertEquals("lunch->two", repo.currentKey)
    }

    @Test
    fun theV18PageListsTheResultsWithTheExtraSpacingAboveTheFirstRowAndBelowTheLast() {
        signInThroughServer(server, "9811122299")
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())

        search("")
        // The v18 page in the search page's place, for a query (no file of the program opens it yet).
        val v18 = com.zomato.dining.search.view.DiningSearchV18Fragment().apply {
            arguments = android.os.Bundle().apply { putSerializable("KEY_SEARCH_INITMODEL", DiningSearchV14Activity.InitModel(searchKeyword = "hauz")) }
        }
        page.supportFragmentManager.beginTransaction().replace(R.id.search_fragment_container, v18, page.fragmentTag).commitNow()
        assertEquals(listOf("Spice Route", "Hauz Khas"), shown("hauz"))
        val list = v18.rv!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val extra = page.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        // As the list lays out: each decoration's offsets, added up.
        fun offsets(child: View) = android.graphics.Rect().also { sum ->
            (0 until list.itemDecorationCount).forEach { i ->
                val one = android.graphics.Rect()
                list.getItemDecorationAt(i).getItemOffsets(one, child, list, RecyclerView.State())
                sum.set(sum.left + one.left, sum.top + one.top, sum.right + one.right, sum.bottom + one.bottom)
            }
        }
        assertEquals(extra, offsets(list.getChildAt(0)).top)
        assertEquals(extra, offsets(list.getChildAt(list.childCount - 1)).bottom)
        // Each side of the list keeps the page's base padding.
        assertEquals(page.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), list.paddingTop)
    }

    /**
     * The live home (`zomato_live`, which home hosts): the dining list with its pills, a pill narrowing it;
     * a pull refreshes it, and an empty search opens nothing.
     */
    @Test
    fun theLiveHomeListsTheRestaurantsAndItsPillsNarrowThem() {
        signInThroughServer(server, "9811122233")
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())
        val home = Robolectric.buildActivity(com.jalmevel.mxdiningv2.home.ui.TabbedHomeActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("example-dining-merchant://zomato_live"))).setup().get()
        val live = home.supportFragmentManager.fragments.filterIsInstance<com.zomato.dining.zomatoLive.ZomatoLiveHomeFragment>().single()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        fun rows(until: (List<String>) -> Boolean): List<String> {
            val end = System.currentTimeMillis() + 10_000
            while (!until(texts(list))) {
                check(System.currentTimeMillis() < end) { "live home shows ${texts(home.findViewById(android.R.id.content))}" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            return texts(list)
        }
        val all = listOf("Connaught Place", "Hauz Khas", "The Corner Table", "Connaught Place", "Spice Route", "Hauz Khas")
        assertEquals(all, rows { it.size == all.size })
        // A pill tapped asks again for its locality's restaurants only.
        (find(list) { it is PillView && it.pillButton.text.toString() == "Hauz Khas" } as PillView).pillButton.performClick()
        assertEquals(listOf("Connaught Place", "Hauz Khas", "Spice Route", "Hauz Khas"), rows { it.size == 4 })
        // A pull asks again with the pill still applied; the list comes back and the pull may start again.
        live.swipeRefreshLayout!!.isRefreshing = true
        live.getViewModel().getInitialData(com.zomato.android.zcommons.baseClasses.RequestType.PULL_TO_REFRESH)
        assertEquals(listOf("Connaught Place", "Hauz Khas", "Spice Route", "Hauz Khas"), rows { it.size == 4 && !live.swipeRefreshLayout!!.isRefreshing })
        assertTrue(live.swipeRefreshLayout!!.isEnabled)
        // A harmless mistake: an empty search opens nothing.
        home.findViewById<VSearchBar>(R.id.search_bar).editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }
}
