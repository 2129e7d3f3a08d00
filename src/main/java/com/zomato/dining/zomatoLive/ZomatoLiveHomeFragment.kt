/*
 * Provides a search-results fragment built on DiningSearchV14Fragment that restyles the inherited
 * search header on a dark sushi_night_100 background. It picks a loading state for each request
 * type and turns pull-to-refresh off while a submitted search is loading. Search-bar colours and
 * corner radii come from SearchBarContainerData observed on the view model. The latest value is
 * cached so onOffsetChanged can switch between expanded and collapsed styles as the app bar
 * scrolls. Four recycler-view decorations read per-item background, radius, border and gradient
 * data from the adapter's items at draw time, and visibility changes drive parent callbacks and
 * the lifecycle state passed to handleLifecycleState.
 */
package com.zomato.dining.zomatoLive

import android.graphics.PathEffect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.tabbed.data.Subtab
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.goldtoggle.GoldToggleCallback
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.CommonsProvider
import com.zomato.dining.home.DiningHomeLoadMoreViewHolder
import com.zomato.dining.home.DiningHomeSpacingConfigV2
import com.zomato.dining.search.data.SearchBarContainerData
import com.zomato.dining.search.view.CallbackObserver
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.android.baseClasses.CompletionListener
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.runWhenLaidOut
import com.zomato.ui.atomiclib.utils.setRoundedOutline
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ListTypeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DividerConfig
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import com.zomato.ui.lib.utils.CurrentStatusBar

class ZomatoLiveHomeFragment : DiningSearchV14Fragment() {

    /**
     * Looked up by R.id.searchContainer in initViews and null before then; its background and
     * rounded outline are restyled by observeSearchBarData and onOffsetChanged.
     */
    private var searchContainer: FrameLayout? = null
    /**
     * Taken from the parent in initViews; setUserVisibleHint reads the current tab through it, and
     * whether it was found sets isZomatoLiveAvailable.
     */
    private var commonsProvider: CommonsProvider? = null
    /**
     * True only when a parent supplied a CommonsProvider; while true, getSearchPlaceholder returns
     * null instead of the base placeholder.
     */
    private var isZomatoLiveAvailable: Boolean = false
    /**
     * Last value emitted by the view model, kept so onOffsetChanged can restyle on scroll; while
     * it is null, onOffsetChanged does nothing.
     */
    private var searchBarContainerData: SearchBarContainerData? = null
    /**
     * Starts as sushi_black, is overwritten by setStatusColor and is returned unchanged by
     * getStatusColor.
     */
    private var statusColor = ResourceUtils.getColor(R.color.sushi_black)

    /**
     * On a pull-to-refresh, the billboard and search bar are reset before the base class handles
     * the search. Afterwards swipe-refresh stays disabled until onItemsLoaded or enableRefresh
     * turns it back on, and the header layout is restored.
     */
    override fun onSearchSubmitted(text: String?) {
        if (getViewModel().requestType == RequestType.PULL_TO_REFRESH) {
            getViewModel().resetBillboard()
            getViewModel().resetSearchBar()
        }
        super.onSearchSubmitted(text)
        swipeRefreshLayout?.isEnabled = false
        resetLayoutParams()
    }

    /**
     * Shows the loading UI for the current request type before data arrives; resetLayoutParams
     * runs after every branch, including types matched by none of them.
     */
    override fun updateForRequestType() {
        when (getViewModel().requestType) {
            RequestType.PULL_TO_REFRESH -> {
                nitroOverlay?.setOverlayType(0)
            }
            RequestType.LOAD_MORE -> {
                getRvAdapter().updateLoadMoreState(
                    UniversalAdapter.LoadMoreRequestState.STARTED,
                    DiningHomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(0),
                )
            }
            RequestType.NORMAL -> {
                // A normal load clears both the pill rail and the main list before the overlay is
                // shown, so earlier results never stay visible under it.
                pillView?.adapter?.clearItems()
                getRvAdapter().clearItems()
                nitroOverlay?.setOverlayType(3)
            }
            RequestType.FILTERS -> {
                // Missing filter info counts as false, which leaves the list alone and only shows
                // a shimmer load-more footer.
                val reloadBelowFilterRail = getViewModel().currentFilterInfo?.reloadDataBelowFilterRail ?: false
                if (reloadBelowFilterRail) {
                    // Everything below the mixed pills rail is replaced by shimmers
                    val index = getRvAdapter().items.indexOfFirst {
                        it is ListTypeData && (it.listType == "MIXED_PILLS")
                    } + 1
                    try {
                        val list = getRvAdapter().items
                        // The count is read before removal, so the removed-range notification
                        // covers the pre-removal size, oldCount minus index items.
                        val oldCount = getRvAdapter().itemCount
                        // The sublist view is copied into a set before removeAll changes the
                        // backing list.
                        list.removeAll(list.subList(index, getRvAdapter().itemCount).toSet())
                        val listShimmer = mutableListOf<UniversalRvData>()
                        // The inclusive range 0..3 adds four shimmer cards.
                        for (i in 0..3) {
                            listShimmer.add(ShimmerSnippetV2ResCardType11())
                        }
                        list.addAll(listShimmer)
                        // The removal is announced before the insertion at the same index,
                        // matching the order in which the list was changed.
                        getRvAdapter().notifyItemRangeRemoved(index, oldCount - index)
                        getRvAdapter().notifyItemRangeInserted(index, listShimmer.size)
                    } catch (e: Exception) {
                        RequestHeaders.provider?.logException(e)
                        getRvAdapter().updateLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.STARTED,
                            DiningHomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(0),
                        )
                    }
                } else {
                    getRvAdapter().updateLoadMoreState(
                        UniversalAdapter.LoadMoreRequestState.STARTED,
                        DiningHomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(0),
                    )
                }
            }
            // A tab refresh shows the shimmer footer tinted with this fragment's default
            // background colour, not with 0 as the other shimmer branches use.
            RequestType.TAB_REFRESH -> {
                getRvAdapter().updateLoadMoreState(
                    UniversalAdapter.LoadMoreRequestState.STARTED,
                    DiningHomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(getDefaultBackgroundColor()),
                )
            }
            else -> {}
        }
        resetLayoutParams()
    }

    /**
     * Turns swipe-refresh back on once results arrive, undoing what onSearchSubmitted disabled.
     */
    override fun onItemsLoaded(list: List<UniversalRvData>?) {
        super.onItemsLoaded(list)
        swipeRefreshLayout?.isEnabled = true
    }

    /**
     * Sets no colours itself; when the inherited flag is on, it only tells a parent
     * CompletionListener, if present, that it is done.
     */
    override fun applyStatusBarConfig() {
        if (isStatusBarConfigEnabled) {
            getFromParent(CompletionListener::class.java)?.onComplete()
        }
    }

    /**
     * Besides the base cleanup, removes every observer tied to this view lifecycle from the
     * bookmark-success live data.
     */
    override fun removeBookmarkObservers() {
        super.removeBookmarkObservers()
        getViewModel().triggerBookmarkSuccessActionLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Adds a second observer that caches each SearchBarContainerData and styles the search
     * container and bar at once for the app bar's current state. A value of another type casts to
     * null, which still replaces the cache and yields the fallback colour and a zero radius.
     */
    override fun observeSearchBarData() {
        super.observeSearchBarData()
        getViewModel().searchBarContainerData.observe(
            viewLifecycleOwner,
            CallbackObserver({ data ->
                val searchBarData = data as? SearchBarContainerData
                this.searchBarContainerData = searchBarData

                // Only EXPANDED takes the expanded style; any other app-bar state gets the
                // collapsed style.
                if (appBarListener?.state == AppBarStateChangeListener.State.EXPANDED) {
                    searchContainer?.setBackgroundColor(
                        context?.let {
                            // The fallback colour applies when there is no context or the colour
                            // data does not resolve to a colour.
                            resolveColorWithAlpha(it, searchBarData?.expandedState?.bgColorData)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    )
                    searchBar?.setBackgroundColor(
                        context?.let {
                            resolveColorWithAlpha(it, searchBarData?.expandedState?.bgColorData)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    )

                    // Corner radius data is converted from dp to pixels; when none is given, the
                    // corners are square (radius 0).
                    setRoundedOutline(searchContainer!!, searchBarData?.expandedState?.cornerRadiusData?.dpToPxFloat() ?: 0f)
                } else {
                    searchContainer?.setBackgroundColor(
                        context?.let {
                            resolveColorWithAlpha(it, searchBarData?.collapsedState?.bgColorData)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    )
                    searchBar?.setBackgroundColor(
                        context?.let {
                            resolveColorWithAlpha(it, searchBarData?.collapsedState?.bgColorData)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    )
                    setRoundedOutline(searchContainer!!, searchBarData?.collapsedState?.cornerRadiusData?.dpToPxFloat() ?: 0f)
                }
            }, 2)
        )
    }

    /**
     * Ignored when the fragment is not added. Otherwise up to five sticky views are handed to the
     * handler with no tab view, no actions and no gradient, and posting is used only when the
     * header is at the top.
     */
    override fun updateStickyHeader(position: Int, headerAtTop: Boolean) {
        if (!this.isAdded) {
            return
        }

        stickyHeaderLogicHandler.updateStickyViews(
            stickyLayout = stickyContainer,
            adapter = getRvAdapter(),
            stickyViewList = listOf(pillView, secondStickyView, thirdStickyView, fourthStickyView, fifthStickyView),
            actionsByType = null,
            shouldPost = headerAtTop,
            textDataByKey = getViewModel().modalMap,
            tabView = null,
            maxPosition = position,
            shouldShowGradient = false
        )
    }

    /**
     * Every status bar change leads to the same applyStatusBarConfig call, whatever the reported
     * status bar.
     */
    override fun onStatusBarChanged(statusBar: CurrentStatusBar) {
        applyStatusBarConfig()
    }

    /**
     * After the base class applies the data, a non-null SearchBarData also sets the container
     * style: its background colour fills both colour arguments, with base horizontal and nano
     * vertical padding.
     */
    override fun applySearchBarData(data: SearchBarData?) {
        super.applySearchBarData(data)
        if (data == null) return

        searchBar?.setContainerStyle(
            context?.let { resolveColorWithAlpha(it, data.bgColor) },
            context?.let { resolveColorWithAlpha(it, data.bgColor) },
            horizontalPadding = R.dimen.sushi_spacing_base,
            verticalPadding = R.dimen.sushi_spacing_nano
        )
        // Only the bottom padding changes, to sushi_spacing_macro; the other three sides keep
        // their current values.
        searchContainer?.let {
            it.setPadding(
                it.paddingStart,
                it.paddingTop,
                it.paddingEnd,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )
        }
        // The mic separator takes the bar's own background colour; it uses grey_500 when there is
        // no context or the colour does not resolve.
        searchBar?.setMicSeparatorColor(context?.let { resolveColorWithAlpha(it, data.bgColor) } ?: ResourceUtils.getColor(R.color.sushi_grey_500))
    }

    /**
     * Only stores the colour for getStatusColor; nothing is redrawn here.
     */
    override fun setStatusColor(color: Int) {
        this.statusColor = color
    }

    /**
     * Adds four decorations in this order: spacing, background, border and gradient. RecyclerView
     * calls their drawing hooks in the order they were added.
     */
    override fun addItemDecorations() {
        recyclerView?.apply {
            // Spacing between items is computed by DiningHomeSpacingConfigV2 from
            // sushi_spacing_extra and the adapter's items.
            addItemDecoration(
                SpacingItemDecoration(
                    DiningHomeSpacingConfigV2(
                        ResourceUtils.getDimensionPixelSize(
                            R.dimen.sushi_spacing_extra
                        ),
                        getRvAdapter()
                    )
                )
            )
        }
        recyclerView?.apply {
            addItemDecoration(
                BaseDecoration(
                    object : BaseDecoration.ColorProvider {
                        // Only items that implement ColorDataHolder get a background; other items
                        // and positions with no item give null.
                        override fun getBackgroundColor(position: Int): Int? {
                            val colorData = (ListUtils2.getOrNull(position, getRvAdapter().items) as? ColorDataHolder)?.bgColor
                            return colorData?.let { bgColor ->
                                this@ZomatoLiveHomeFragment.context?.let {
                                    resolveColorWithAlpha(it, bgColor)
                                }
                            }
                        }

                        override fun getGradientData(position: Int): GradientDataHolder? {
                            return null
                        }

                        // Only items with a background colour are padded: base spacing at top and
                        // bottom and dimen_16 at the end, while the start is null and items
                        // without a colour get 0.
                        override fun getSpacingProvider() = object : BaseDecoration.SpacingProvider {

                            override fun getStartSpacing(position: Int): Int? {
                                return null
                            }

                            override fun getTopSpacing(position: Int): Int? {
                                return if ((getRvAdapter().getItemOrNull(position) as? ColorDataHolder)?.bgColor != null) {
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                } else {
                                    0
                                }
                            }

                            override fun getEndSpacing(position: Int): Int? {
                                return if ((getRvAdapter().getItemOrNull(position) as? ColorDataHolder)?.bgColor != null) {
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)
                                } else {
                                    0
                                }
                            }

                            override fun getBottomSpacing(position: Int): Int? {
                                return if ((getRvAdapter().getItemOrNull(position) as? ColorDataHolder)?.bgColor != null) {
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                } else {
                                    0
                                }
                            }
                        }

                        override fun getTitle(position: Int): String? {
                            return null
                        }

                        // Top and bottom radii come only from items that implement
                        // CornerRadiusData2; any other item gives null.
                        override fun getTopRadius(position: Int): Float? {
                            return (ListUtils2.getOrNull(position, getRvAdapter().items) as? CornerRadiusData2)?.topRadius
                        }

                        override fun getBottomRadius(position: Int): Float? {
                            return (ListUtils2.getOrNull(position, getRvAdapter().items) as? CornerRadiusData2)?.bottomRadius
                        }

                        // The remaining callbacks here give the decoration nothing: null for
                        // decorate flag, divider, radius data and height, and an empty reset.
                        override fun shouldDecorate(position: Int): Boolean? {
                            return null
                        }

                        override fun getDividerConfig(position: Int): DividerConfig? {
                            return null
                        }

                        override fun getCornerRadiusData(position: Int): CornerRadiusData? {
                            return null
                        }

                        override fun reset() {
                        }

                        override fun getHeight(position: Int): Int? {
                            return null
                        }
                    }
                )
            )
        }

        recyclerView?.apply {
            addItemDecoration(
                BorderDecoration(
                    object : BorderDecoration.BorderLookup {
                        // Borders are drawn only for items that implement SpacingProvider and
                        // carry a border config.
                        override fun getBorderConfig(itemPosition: Int): Border.Config? {
                            val borderProvider = getRvAdapter().getItemOrNull(itemPosition) as? SpacingProvider?
                            return borderProvider?.border?.config
                        }

                        // The insets are the same for every item: dimen_16 at the top, nothing at
                        // the bottom and size_12 on each side.
                        override fun getInsets(): BorderDecoration.Insets {
                            return object : BorderDecoration.Insets {
                                override fun getTopInset(itemPosition: Int): Int {
                                    return ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)
                                }

                                override fun getBottomInset(itemPosition: Int): Int {
                                    return 0
                                }

                                override fun getLeftInset(itemPosition: Int): Int {
                                    return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
                                }

                                override fun getRightInset(itemPosition: Int): Int {
                                    return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
                                }
                            }
                        }

                        // Uses the first border colour, or transparent when there are no colours
                        // or the first one does not resolve. requireContext throws if the fragment
                        // is not attached while drawing.
                        override fun getBorderColor(itemPosition: Int): Int {
                            val context = requireContext()
                            val borderProvider = getRvAdapter().getItemOrNull(itemPosition) as? SpacingProvider?
                            val colorData = borderProvider?.border?.colors?.let { ListUtils2.getOrNull(0, it) }
                            return resolveColorWithAlpha(context, colorData)
                                ?: ResourceUtils.getColor(R.color.color_transparent)
                        }

                        // The border radius in dp is converted to pixels, and null is returned
                        // when the item has no border or radius.
                        override fun getBorderRadius(itemPosition: Int): Float? {
                            val borderProvider = getRvAdapter().getItemOrNull(itemPosition) as? SpacingProvider?
                            return borderProvider?.border?.radius?.let {
                                dpToPx(it).toFloat()
                            }
                        }

                        // The border width is converted from dp in the same way as the radius, and
                        // is null without a border width.
                        override fun getBorderWidth(itemPosition: Int): Float? {
                            val borderProvider = getRvAdapter().getItemOrNull(itemPosition) as? SpacingProvider?
                            return borderProvider?.border?.width?.let {
                                dpToPx(it).toFloat()
                            }
                        }

                        // A gradient is returned only for more than one colour, and colours that
                        // fail to resolve are dropped. For example, three colours with one
                        // unresolvable give a two-colour list, and a single colour gives null.
                        override fun getGradientColors(itemPosition: Int): MutableList<Int>? {
                            val borderProvider = getRvAdapter().getItemOrNull(itemPosition) as? SpacingProvider?
                            val borderColors = borderProvider?.border?.colors
                            return if (borderColors != null && (borderColors.size > 1)) {
                                borderColors.mapNotNull { colorData ->
                                    resolveColorWithAlpha(requireContext(), colorData)
                                }.toMutableList()
                            } else {
                                null
                            }
                        }

                        override fun getDashEffect(itemPosition: Int): PathEffect? {
                            return null
                        }

                        override fun prepare() {
                        }
                    }
                )
            )
        }

        recyclerView?.apply {
            addItemDecoration(
                GradientDecoration(
                    object : GradientDecoration.GradientLookup {
                        // Gradients are taken only from items that implement GradientDataHolder.
                        override fun getGradientData(position: Int): GradientDataHolder? {
                            return ListUtils2.getOrNull(position, getRvAdapter().items) as? GradientDataHolder
                        }
                    }
                )
            )
        }
    }

    /**
     * Makes sure swipe-refresh is on after the base class enables refresh, even if a search turned
     * it off.
     */
    override fun enableRefresh() {
        super.enableRefresh()
        swipeRefreshLayout?.isEnabled = true
    }

    /**
     * Must run before search styling or visibility handling, since it sets searchContainer and
     * commonsProvider and paints the header and app bar with sushi_night_100. It also sets the
     * video autoplay selector on the recycler view.
     */
    override fun initViews() {
        super.initViews()
        searchContainer = view?.findViewById(R.id.searchContainer)
        headerView?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
        appBarView?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
        commonsProvider = getFromParent(CommonsProvider::class.java)
        isZomatoLiveAvailable = commonsProvider != null
        recyclerView?.apply {
            setPlayerSelector(VideoUtils.autoplaySelector)
        }
    }

    /**
     * Returns no placeholder when a CommonsProvider was found in initViews; otherwise the base
     * placeholder is used.
     */
    override fun getSearchPlaceholder(): String? {
        return if (isZomatoLiveAvailable) {
            null
        } else {
            super.getSearchPlaceholder()
        }
    }

    /**
     * Shows the top container and sets the header height to WRAP_CONTENT, then asks the header's
     * parent to re-layout so the new height takes effect. It also hides the location snippet's
     * inner container and turns its left action white.
     */
    private fun resetLayoutParams() {
        topContainer?.visibility = View.VISIBLE
        (headerContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            headerContainer?.parent?.requestLayout()
        }
        locationSnippetView?.findViewById<View>(R.id.location_inner_container)?.visibility = View.GONE
        locationSnippetView?.setLeftActionColor(ResourceUtils.getColor(R.color.sushi_white))
    }

    /**
     * Offsets below 0.9 use the expanded style and 0.9 or more use the collapsed one, so 0.5 is
     * expanded and 0.95 is collapsed. Nothing happens until observeSearchBarData has cached data.
     */
    override fun onOffsetChanged(offset: Float) {
        searchBarContainerData?.let { data ->
            if (offset < 0.9f) {
                searchContainer?.setBackgroundColor(
                    context?.let { resolveColorWithAlpha(it, data.expandedState?.bgColorData) }
                        ?: ResourceUtils.getColor(R.color.sushi_night_100)
                )
                searchBar?.setBackgroundColor(
                    context?.let {
                        resolveColorWithAlpha(it, data.expandedState?.bgColorData)
                    } ?: ResourceUtils.getColor(R.color.sushi_night_100)
                )

                setRoundedOutline(searchContainer!!, data.expandedState?.cornerRadiusData?.dpToPxFloat() ?: 0f)
            } else {
                searchContainer?.setBackgroundColor(
                    context?.let { resolveColorWithAlpha(it, data.collapsedState?.bgColorData) }
                        ?: ResourceUtils.getColor(R.color.sushi_night_100)
                )
                searchBar?.setBackgroundColor(
                    context?.let {
                        resolveColorWithAlpha(it, data.collapsedState?.bgColorData)
                    } ?: ResourceUtils.getColor(R.color.sushi_night_100)
                )
                setRoundedOutline(searchContainer!!, data.collapsedState?.cornerRadiusData?.dpToPxFloat() ?: 0f)
            }
        }
    }

    /**
     * Also tints the shimmer footer shown on a tab refresh.
     */
    override fun getDefaultBackgroundColor(): Int {
        return ResourceUtils.getColor(R.color.sushi_night_100)
    }

    /**
     * Same sushi_night_100 colour as the default background, but resolved through AtomicLibInit
     * rather than ResourceUtils.
     */
    override fun getDefaultStatusBarColor(): Int {
        return AtomicLibInit.getColor(R.color.sushi_night_100)
    }

    /**
     * On becoming visible, it notifies the parent gold toggle, reapplies the status bar config and
     * passes RESUMED inside runWhenLaidOut on the recycler view. On becoming hidden, it notifies
     * the parent CompletionListener and passes STARTED straight away.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The tab comes from the parent's CommonsProvider, so it is null when initViews found
            // no provider.
            val tab: Tab? = commonsProvider?.let {
                TabEnum.TAB_TYPE_ZOMATO_LIVE.id
                it.getTab()
            }
            val homeTabSnippet = tab?.subTabsV2?.data as? HomeTabSnippet
            val subTabProviders = homeTabSnippet?.items
            // Only the first sub-tab provider is checked; a null list, or a first item that is not
            // a SubTabProvider, leaves it null.
            val subTabItem = if (subTabProviders != null) ListUtils2.getOrNull(0, subTabProviders) as? SubTabProvider else null
            if ((homeTabSnippet == null || subTabProviders == null || subTabItem == null || subTabItem.getPageTypeEnum() == null) && tab != null) {
                // When the snippet route gives no page type, the first entry of the tab's plain
                // subtabs list is read instead.
                val subtab: Subtab? = tab.subtabs?.let { ListUtils2.getOrNull(0, it) } as? Subtab
                subtab?.pageTypeEnum
            }
            getFromParent(GoldToggleCallback::class.java)?.onToggle()
            applyStatusBarConfig()
            recyclerView?.let {
                // When there is no recycler view, RESUMED is never passed.
                runWhenLaidOut(it) {
                    handleLifecycleState(Lifecycle.State.RESUMED)
                }
            }
        } else {
            getFromParent(CompletionListener::class.java)?.onComplete()
            handleLifecycleState(Lifecycle.State.STARTED)
        }
    }

    /**
     * Returns the last colour given to setStatusColor, or sushi_black when none has been set.
     */
    override fun getStatusColor(): Int {
        return statusColor
    }

    companion object
}
