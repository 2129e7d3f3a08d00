package com.zomato.dining.search.view

import android.os.Bundle
import android.animation.ArgbEvaluator
import android.graphics.Color
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.RecyclerPostHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.utils.ActionMenuPopup
import com.zomato.ui.lib.utils.CurrentStatusBar
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.FiltersCurator
import com.jalmevel.mxdiningv2.home.ui.ClickDispatcher
import com.jalmevel.mxdiningv2.reviews.CallbackDispatcher
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.dining.search.filters.DiningSearchStickyHeaderLogicHandler
import android.widget.LinearLayout
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.data.AeroBarVisibilityData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.commons.ui.DiningItemMapper
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.search.source.BaseDiningSearchResultsRepoImpl
import com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30
import java.lang.ref.WeakReference

/**
 * The dining search page: its search bar, the space kept for the aero bar, its results list, and the
 * view model that holds its filters and fetches its results.
 */
open class DiningSearchV14Fragment : BaseFragment() {

    companion object {
        const val KEY_INIT_MODEL = "KEY_SEARCH_INITMODEL"

        @JvmStatic
        fun newInstance(initModel: DiningSearchV14Activity.InitModel): DiningSearchV14Fragment =
            DiningSearchV14Fragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
            }
    }

    var initModel: DiningSearchV14Activity.InitModel? = null
    var isAeroBarShown: Boolean = false
    var aeroBarSpace: View? = null
    var searchBar: VSearchBar? = null
    var searchBarData: SearchBarData? = null
    var rv: RecyclerView? = null
    var loadingView: View? = null
    var errorView: ZTextView? = null
    /** The answer's tabs, when it has any; a tab tapped asks for its results. */
    var tabStrip: ZTabSnippetType5? = null
    /** Holds the page's header row, above the results. */
    var headerSnippetContainer: ViewGroup? = null
    /** The view the status bar's inset pads (the page's root), and that inset's height. */
    var insetsContainer: View? = null
    var statusBarInsetTop: Int = 0
    private lateinit var viewModel: DiningSearchViewModel

    /** The page's background colour, and the views that wear it (the colour observer paints them). */
    var backgroundColor: Int = 0
    var headerView: View? = null
    var filterView: View? = null
    var tabContainer: View? = null
    var footerView: View? = null
    var pillsView: View? = null
    var stickyView: View? = null
    var stickyContainer: LinearLayout? = null
    val stickyHeaderLogicHandler = DiningSearchStickyHeaderLogicHandler()
    /** The sticky pill row; further sticky rows (tabs, a sticky snippet) this page's layout does not hold. */
    val pillView: HorizontalPillView?
        get() = stickyView as? HorizontalPillView
    var secondStickyView: View? = null
    var thirdStickyView: View? = null
    var fourthStickyView: View? = null
    var fifthStickyView: View? = null
    /** Pull to refresh asks for the page again; the overlay shows a state once it is handed data (nothing hands it any). */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var nitroOverlay: BaseNitroOverlay<NitroOverlayData>? = null
    /** The list as the video container the layout makes it. */
    val recyclerView: Container?
        get() = rv as? Container
    /** The app bar, its state listener and the header's containers: the page's layout has none of them. */
    var appBarView: View? = null
    var appBarListener: AppBarStateChangeListener? = null
    var topContainer: View? = null
    var headerContainer: View? = null
    /** Whether the page colours the status bar itself (else its parent does). */
    var isStatusBarConfigEnabled: Boolean = true
    private var statusColor: Int? = null
    /** The header snippet (a v2 type 53) the page may show above its list, its container and the status bar it asks for. */
    var snippetContainer: ViewGroup? = null
    var snippetView: ZV2ImageTextSnippetType53? = null
    var statusBarStyle: CurrentStatusBar? = null
    /** Which rows an update event's payload goes to: those whose id the payload names. */
    var itemUpdateListener: (UniversalRvData, Any) -> Boolean = { item, payload ->
        item is Identifiable && payload is Identifiable && item.id != null && item.id == payload.id
    }
    /** The sticky header's layout listener and the helper that tells it when the list has laid out again. */
    var layoutStateChangeListener: StickyLayoutStateListener? = null
    var recyclerPostHelper: RecyclerPostHelper? = null
    /** The open popup menu of a row, if any; the list its taps are reported from. */
    var activePopupMenu: ActionMenuPopup? = null
    val interactionSource: RecyclerView?
        get() = rv

    /** The app bar's scroll state and the colours its offset blends between (collapsed = the end colours). */
    var appBarTotalScrollRange: Int = 0
    var appBarVerticalOffset: Int = 0
    var lastTotalScroll: Float? = null
    var lastToggledTotalScroll: Float? = null
    var scrollPercentageChangeThreshold: Float = 0.1f
    var topBackgroundView: View? = null
    var topImageView: View? = null
    var topAnimationView: View? = null
    var toolbarContainer: View? = null
    var locationSnippetView: LocationSnippet? = null
    var colorStart: Int = Color.TRANSPARENT
    var locationSnippetChangeStart: Int = Color.WHITE
    var locationSnippetChangeEnd: Int = Color.BLACK
    var firstActionColorStart: Int = Color.WHITE
    var leftActionColorStart: Int = Color.WHITE
    var actionBackgroundColorStart: Int = Color.TRANSPARENT
    var actionBackgroundColorEnd: Int = Color.TRANSPARENT
    var leftActionBackgroundColorStart: Int = Color.TRANSPARENT
    var ctaColorExpanded: Int = Color.WHITE
    var ctaColorCollapsed: Int = Color.BLACK
    var showLocationSnippetOnScroll: Boolean = false
    var showSearchTextOnScroll: Boolean = false
    private val argbEvaluator = ArgbEvaluator()

    /**
     * The results' adapter: the dining snippets' renderers, with the type 30 rows a result is (their
     * taps go to the view model, as the page's header row's do).
     */
    val universalAdapter by lazy {
        val provider = DiningSnippetInteractionProvider(requireActivity(), "key_interaction_source_dining_search")
        UniversalAdapter(DiningSnippetFactory.createDiningSnippets(provider, listOf(ImageTextViewRendererType30(viewModel), HorizontalPillVR(viewModel))))
    }

    fun getSearchAdapter(): UniversalAdapter = universalAdapter

    fun getAdapter(): UniversalAdapter = universalAdapter

    fun getViewModel(): DiningSearchViewModel = viewModel

    fun getRvAdapter(): UniversalAdapter = universalAdapter

    /** The first of the parent fragments, else the activity, that is a [type]. */
    fun <T> getFromParent(type: Class<T>): T? {
        var parent = parentFragment
        while (parent != null) {
            if (type.isInstance(parent)) return type.cast(parent)
            parent = parent.parentFragment
        }
        return activity?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
    }

    /** The page's filters are its view model's. */
    fun getFilterViewModel(): BaseSearchFilterViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = arguments?.getSerializable(KEY_INIT_MODEL) as? DiningSearchV14Activity.InitModel
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DiningSearchViewModel(initModel, DiningSearchPrefetchRepoImpl(BaseDiningSearchResultsRepoImpl())) as T
        })[DiningSearchViewModel::class.java]
        viewModel.setDeeplinkQueryParams(initModel?.deeplinkQueryParams)
        viewModel.setExtraQueryParams(initModel?.queryParams)
        viewModel.setStrippedFilterInfo(initModel?.filterInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dining_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dialogContext = WeakReference(view.context)
        searchBar = view.findViewById(R.id.search_bar)
        aeroBarSpace = view.findViewById(R.id.aero_bar_space)
        searchBar?.visibility = if (initModel?.hideSearchBar == true) View.GONE else View.VISIBLE
        // The bar's search key searches for what it holds (ClickDispatcher's case 10).
        searchBar?.setOnEditorActionListener { field, actionId, event ->
            (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL).also {
                if (it && (event == null || event.action == KeyEvent.ACTION_DOWN)) onSearchSubmitted(field.text?.toString().orEmpty().trim())
            }
        }
        rv = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).also {
            it.setOnRefreshListener { viewModel.getInitialData(RequestType.PULL_TO_REFRESH) }
        }
        nitroOverlay = view.findViewById(R.id.nitro_overlay)
        loadingView = view.findViewById<ProgressBar>(R.id.loading_view)
        errorView = view.findViewById(R.id.error_view)
        headerSnippetContainer = view.findViewById(R.id.header_snippet_container)
        tabStrip = view.findViewById<ZTabSnippetType5>(R.id.tab_strip)?.also {
            it.setInteraction(object : BaseTabSnippetInteraction {
                override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet?, item: BaseTabSnippetItem?, position: Int?) =
                    viewModel.onTabSelected(item?.id)
            })
        }
        // The activity draws under the status bar: a page that applies insets starts below it.
        insetsContainer = view
        view.setOnApplyWindowInsetsListener(
            if (initModel?.shouldApplyInsets == true) SearchTopInsetsPaddingListener(this) else SearchTopInsetsListener(this)
        )
        setupBackground()
        rv?.layoutManager = LinearLayoutManager(view.context)
        rv?.adapter = universalAdapter
        layoutStateChangeListener = StickyLayoutStateListener(this).also { rv?.addOnLayoutChangeListener(it) }
        // Once the list's pill row has scrolled off, its pills stick above the list.
        stickyContainer = view.findViewById(R.id.sticky_container)
        stickyView = view.findViewById<HorizontalPillView>(R.id.sticky_pills).also { it.setListener(viewModel) }
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updateStickyHeader()
        })
        recyclerPostHelper = RecyclerPostHelper(rv)
        initViews()
        setupRecyclerViews()
        addItemDecorations()
        viewModel.searchResultsLD.observe(viewLifecycleOwner, DiningSearchObserver(this, 3))
        viewModel.currentAppliedFiltersCountLD.observe(viewLifecycleOwner) { searchBar?.setAppliedFiltersCount(it) }
        viewModel.updateFilterPillsTextEvent.observe(viewLifecycleOwner, SearchPillsObserver(this, 1))
        observeSearchBarData()
        viewModel.triggerBookmarkSuccessActionLiveData.observe(viewLifecycleOwner) { action ->
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { DiningClickActionHandler.handleClickAction(action, it) }
        }
        if (savedInstanceState == null || viewModel.searchResultsLD.value == null) viewModel.getInitialData(RequestType.INITIAL)
        viewModel.actionEvent.observe(viewLifecycleOwner) { action ->
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                DiningClickActionHandler.handleClickAction(action, it)
            }
        }
    }

    /** As the page comes back, its aero bar (the dispatcher's case 4) shows the bars the manager holds, or goes. */
    override fun onResume() {
        super.onResume()
        CallbackDispatcher(this, 4).onChanged(AeroBarVisibilityData(AeroBarManager.getAeroBarDataList().isNotEmpty(), true))
        applyStatusBarConfig()
    }

    override fun onDestroyView() {
        removeBookmarkObservers()
        super.onDestroyView()
    }

    open fun removeBookmarkObservers() {}

    /** The bar's search key: opens the results for the query (ClickDispatcher's case 10). */
    open fun onSearchSubmitted(text: String?) {
        searchBar?.let { ClickDispatcher(10, this, text.orEmpty()).onClick(it) }
    }

    /** The search bar's look, as the view model has it. */
    open fun observeSearchBarData() {
        viewModel.searchBarLD.observe(viewLifecycleOwner) { applySearchBarData(it) }
    }

    open fun applySearchBarData(data: SearchBarData?) {
        searchBarData = data
        searchBar?.hint = getSearchPlaceholder()
    }

    /** The hint the bar shows: what it holds from its layout. */
    open fun getSearchPlaceholder(): String? = searchBar?.hint

    open fun initViews() {}

    open fun addItemDecorations() {}

    /** Where the app bar's collapse has reached (0 expanded, 1 collapsed). */
    open fun onOffsetChanged(offset: Float) {}

    open fun getDefaultBackgroundColor(): Int = backgroundColor

    open fun getDefaultStatusBarColor(): Int = Color.TRANSPARENT

    open fun setStatusColor(color: Int) {
        statusColor = color
        applyStatusBarConfig()
    }

    open fun getStatusColor(): Int = statusColor ?: getDefaultStatusBarColor()

    /** Colours the window's status bar with the page's status colour. */
    open fun applyStatusBarConfig() {
        if (isStatusBarConfigEnabled) activity?.window?.statusBarColor = getStatusColor()
    }

    open fun onStatusBarChanged(statusBar: CurrentStatusBar) {
        statusBarStyle = statusBar
        applyStatusBarConfig()
    }

    /** Hands the rows that listen for it the page's lifecycle state (a tab shown, or left). */
    fun handleLifecycleState(state: Lifecycle.State) {
        for (position in 0 until universalAdapter.itemCount) universalAdapter.notifyLifecycleState(position, state)
    }

    /** Pull to refresh may start again. */
    open fun enableRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    fun getArgbEvaluator(): ArgbEvaluator = argbEvaluator

    /** Shows the list's pill row above the list while the row itself is scrolled off. */
    fun updateStickyHeader() {
        val first = (rv?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        updateStickyHeader(first - 1, false)
    }

    open fun updateStickyHeader(position: Int, headerAtTop: Boolean) {
        stickyHeaderLogicHandler.updateStickyViews(stickyContainer, universalAdapter, listOf(stickyView), null, headerAtTop, null, null, position, null)
    }

    /** The toolbar's colour once the app bar has collapsed: the page's background. */
    fun getColorEnd(): Int = backgroundColor

    /** Shows or hides the toolbar over the list. */
    fun setToolbarVisibility(visible: Boolean) {
        toolbarContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Paints the location snippet's title and icons in one colour. */
    fun shouldPaintLocationIcons(color: Int) {
        locationSnippetView?.setTitleColor(color)
    }

    /** Paints the search bar's call to action. */
    fun paintCtaForScroll(color: Int) {
        searchBar?.setIconColor(color)
    }

    /** Past half the collapse, the page's header snippet gives way to the list. */
    fun shouldScrollHalfBehaviour(totalScroll: Float) {
        snippetContainer?.alpha = if (totalScroll > 0.5f) 1f - totalScroll else 1f
    }

    /** A row's popup menu opened from the list: its taps go to the interaction provider as [source]. */
    fun onPopupMenuShown(adapter: UniversalAdapter, source: String) {
        rv?.stopScroll()
    }

    fun onPopupMenuDismissed() {
        activePopupMenu = null
    }

    open fun setupBackground() {}

    open fun setupRecyclerViews() {}

    /**
     * Shows a page of results: a spinner while it loads, its rows when it lands, and the reason
     * (the server's, else "No results") when there are none.
     */
    fun handleResource(resource: Resource<*>) {
        loadingView?.visibility = if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                errorView?.visibility = View.GONE
                val response = resource.data as? DiningSearchAPIResponse
                val tabs = response?.tabData?.tabSnippet?.snippetData as? TabSnippetType5Data
                tabStrip?.visibility = if (tabs != null) View.VISIBLE else View.GONE
                tabs?.let { tabStrip?.setData(it) }
                // The filters the results were narrowed by come first, as the page's pills.
                val filterInfo = response?.filterInfo?.takeIf { !it.railFilters.isNullOrEmpty() }
                filterInfo?.let { viewModel.setFilterInfo(it) }
                val pills = filterInfo?.let { FiltersCurator.curateFilters(it).copy(listType = "MIXED_PILLS") }
                onItemsLoaded(listOfNotNull(pills) + DiningItemMapper.mapItems(response?.results))
            }
            Resource.Status.ERROR -> {
                universalAdapter.setItems(emptyList())
                enableRefresh()
                errorView?.text = resource.message?.takeIf { it.isNotEmpty() } ?: ResourceUtils.getString(R.string.no_results)
                errorView?.visibility = View.VISIBLE
            }
            Resource.Status.LOADING -> {
                errorView?.visibility = View.GONE
                updateForRequestType()
            }
        }
    }

    /** Shows a page of rows; once the list has laid them out, the sticky header is reset (once). */
    open fun onItemsLoaded(list: List<UniversalRvData>?) {
        swipeRefreshLayout?.isRefreshing = false
        universalAdapter.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        universalAdapter.setItems(list.orEmpty())
        recyclerPostHelper?.callback = StickyResetListener(this)
        recyclerPostHelper?.post()
    }

    /**
     * As a request starts: asked again with other filters, the page keeps its pill row (and drops
     * the old results) while the new ones load.
     */
    open fun updateForRequestType() {
        if (viewModel.requestType == RequestType.FILTERS) {
            RetainTabRefresher(this, pillsFirst = true, hasTabs = false, goldToggleState = null, refreshTabs = false).run()
        }
    }

    /** Shows the results list, or hides it and shows why (when a reason is given). */
    fun setResultsVisibility(visible: Boolean, message: String?) {
        rv?.visibility = if (visible) View.VISIBLE else View.GONE
        errorView?.text = message
        errorView?.visibility = if (visible || message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A tap on the search bar: an action that opens the search page opens it with the typed
     * query; any other action goes to the view model.
     */
    fun handleSearchBarAction(actionItemData: ActionItemData?, trackingDataList: List<TrackingData>?, query: String?) {
        if (actionItemData?.actionType == null || actionItemData.actionData is OpenSearchClickActionData) {
            openSearchPage(actionItemData, trackingDataList, query)
        } else {
            viewModel.handleActionItemData(actionItemData)
        }
    }

    /**
     * Opens the search page that the action describes, prefilled with the query; without an
     * action, the results page for the query opens (through the page's starter).
     */
    fun openSearchPage(actionItemData: ActionItemData?, trackingDataList: List<TrackingData>?, query: String?) {
        val actionData = actionItemData?.actionData as? OpenSearchClickActionData ?: run {
            val context = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
            if (query.isNullOrEmpty()) return
            DiningSearchV14Activity.start(context, DiningSearchV14Activity.InitModel(searchKeyword = query, queryParams = initModel?.queryParams,
                searchType = initModel?.searchType ?: DiningSearchResultType.GENERIC, pageType = initModel?.pageType.orEmpty()))
            return
        }
        if (!query.isNullOrEmpty()) {
            actionData.searchKeyword = query
        }
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            DiningClickActionHandler.handleClickAction(actionItemData, it)
        }
    }
}
