/*
 * Once the view stub inflates, two adapters are built on one snippet interaction: one for the
 * header's snippets, one for the page's. The header button, back icon, overlay and swipe layout
 * are then wired up, and the provider's homeListData and headerItems are observed before the first
 * fetch. Each Resource status goes to handleSuccess, handleError or handleLoading, which set the
 * overlay, the refresh spinner, the header button and the list rows. The provider is found in
 * onCreate, so it must exist before onViewInflated observes it.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.fragment.BaseCommonsKitLazyStubFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces.HomeListGenericDataProvider
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayProvider
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.UniversalListHelper

/**
 * A list page under a header: the header's snippets in their own list, a header button and a back
 * icon above the page's snippets. Its data comes from the HomeListGenericDataProvider its parent
 * fragment or activity is; a swipe refreshes it.
 */
open class HomeListGenericHeaderFragment : BaseCommonsKitLazyStubFragment() {

    /**
     * Set in onCreate. Reading it earlier throws, because it is lateinit.
     */
    lateinit var viewModel: HomeListGenericDataProvider
    lateinit var headerAdapter: UniversalAdapter
    /**
     * Built only in onViewInflated, so getAdapter throws if it is called before the view has been
     * inflated.
     */
    private lateinit var listAdapter: UniversalAdapter

    var recyclerView: RecyclerView? = null
    var headerButton: ZButton? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    fun getAdapter(): UniversalAdapter = listAdapter

    override fun getLayoutId(): Int = R.layout.layout_home_list_generic_header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment is checked before the activity. A host that is neither fails here,
        // before any view exists.
        viewModel = findCallback(HomeListGenericDataProvider::class.java)
            ?: throw IllegalStateException("host provides no HomeListGenericDataProvider")
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The super chain calls onViewStubInflated, setupViews and onViewInflated() right here.
        // Overrides of those hooks therefore run before the adapters and views below are set.
        super.onViewInflated(view, savedInstanceState)
        // Both adapters share this one interaction, so taps in the header and in the list go out
        // under the same tag and source.
        val interaction = BaseCommonsSnippetInteraction(commonsKitTag, requireActivity(), "home_list_generic_header")
        headerAdapter = UniversalAdapter(UniversalListHelper.buildList(interaction))
        listAdapter = UniversalAdapter(UniversalListHelper.buildList(interaction))

        view.findViewById<RecyclerView>(R.id.header_recycler_view).apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = AdapterItemProvider(this@HomeListGenericHeaderFragment))
            adapter = headerAdapter
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = FragmentItemProvider(this@HomeListGenericHeaderFragment))
            adapter = listAdapter
        }
        headerButton = view.findViewById<ZButton>(R.id.header_button).apply {
            setOnClickListener(HeaderClickListener(this@HomeListGenericHeaderFragment, 0))
        }
        view.findViewById<View>(R.id.back_icon).setOnClickListener(HeaderClickListener(this, 1))
        overlay = view.findViewById(R.id.overlay)
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setOnRefreshListener { viewModel.onSwipeRefresh() }
        }
        // These hooks run after recyclerView is assigned, so overrides can use it.
        setupItemDecorations()
        setupRecyclerViewPadding()

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each
        // status picks one handler.
        viewModel.homeListData.observe(viewLifecycleOwner, LiveDataObserver({ value ->
            @Suppress("UNCHECKED_CAST")
            val resource = value as Resource<HomeListGenericResponse>
            when (resource.status) {
                Resource.Status.SUCCESS -> handleSuccess(resource)
                Resource.Status.ERROR -> handleError()
                Resource.Status.LOADING -> handleLoading()
            }
        }, 0))
        viewModel.headerItems.observe(viewLifecycleOwner, LiveDataObserver({ value ->
            @Suppress("UNCHECKED_CAST")
            handleHeaderItems(this, value as List<UniversalRvData>?)
        }, 0))
        // Called after both observers are registered, so the LOADING and SUCCESS states it sets
        // reach them. Null means no extra query params.
        viewModel.fetchData(null)
    }

    /** Decorations a page adds to its list; none by default. */
    open fun setupItemDecorations() {}

    /** Padding a page gives its list; none by default. */
    open fun setupRecyclerViewPadding() {}

    fun handleSuccess(resource: Resource<HomeListGenericResponse>) {
        // Ends the spinner that a swipe refresh started.
        swipeRefreshLayout?.isRefreshing = false
        overlay?.setItem(NitroOverlayProvider.buildOverlayData(normal = true))
        headerButton?.setButtonData(resource.data?.bottomButton)
        // For example, a response with no bottom_button hides the button instead of showing it
        // empty.
        headerButton?.visibility = if (resource.data?.bottomButton == null) View.GONE else View.VISIBLE
        // A null provider or null results gives an empty list, which clears the previous rows.
        listAdapter.setItems(RequestHeaders.provider?.toUniversalList(resource.data?.results) ?: ArrayList())
    }

    fun handleError() {
        swipeRefreshLayout?.isRefreshing = false
        // The error overlay's retry fetches again with no extra params.
        overlay?.setItem(NitroOverlayProvider.getErrorOverlayData { viewModel.fetchData(null) })
    }

    fun handleLoading() {
        // A swipe shows its own spinner; a first load shows the overlay's.
        if (swipeRefreshLayout?.isRefreshing != true) {
            overlay?.setItem(NitroOverlayProvider.buildOverlayData(loading = true))
        }
    }

    companion object {
        @JvmStatic
        fun handleHeaderItems(fragment: HomeListGenericHeaderFragment, items: List<UniversalRvData>?) {
            // Null items clear the header list.
            fragment.headerAdapter.setItems(items ?: emptyList())
        }
    }
}
