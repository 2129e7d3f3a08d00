/*
 * Binds a horizontally scrolling list inside a RecyclerView row. bindData stores the data, sets
 * the bottom text, picks or reuses a layout manager (staggered grid, center-zoom or span-config
 * grid), hands the items to the subclass's adapter and toggles the spacing decoration. After that
 * bind, a posted call ties the paging dots and the count indicator to the list's scroll events
 * through the data's PagerSnapHelper. currentData is shared with the window attach and detach
 * callbacks. When the data asks for it, they save the layout manager's scroll state on detach and
 * restore or discard it on the next attach.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.SushiRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererCommunicator
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicatorWithCount
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.CountScrollListener
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.IndicatorScrollListener
import com.zomato.ui.lib.utils.CenterZoomLayoutManager
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

/**
 * Subclasses must supply universalAdapter, which bindData attaches to recyclerView and fills with
 * the data's horizontalListItems.
 */
abstract class BaseHorizontalListSnapViewHolder<DATA : BaseHorizontalSnapRvData>(
    view: View,
    list: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    rendererCommunicator: RendererCommunicator<RvItemData>? = null,
) : RecyclerView.ViewHolder(view),
    ViewRenderer {
    abstract val universalAdapter: UniversalAdapter
    val recyclerView: SushiRecyclerView = itemView.findViewById<SushiRecyclerView>(R.id.recyclerView)
    val bottomText: ZTextView = itemView.findViewById<ZTextView>(R.id.bottomText)
    /**
     * Padding is read from the inflated layout at construction so bindData can undo the extra
     * padding the center-zoom branch applies when the holder is later rebound with other data.
     */
    private val defaultPaddingLeft = recyclerView.paddingLeft
    private val defaultPaddingTop = recyclerView.paddingTop
    private val defaultPaddingRight = recyclerView.paddingRight
    private val defaultPaddingBottom = recyclerView.paddingBottom

    /**
     * A single decoration instance is kept so bindData can remove and re-add it by reference; its
     * spacing comes from sushi_spacing_base through the supplied lambda.
     */
    val itemDecoration =
        SpacingItemDecoration(
            BaseSpacingConfigurationProvider(
                { itemView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) },
            ),
        )
    val dotsBottomIndicator: ViewPager2OverflowIndicatorWithCount =
        itemView.findViewById<ViewPager2OverflowIndicatorWithCount>(
            R.id.dotsBottomIndicator,
        )

    /**
     * The layout manager bindData last chose; each bind checks its type, and its span count for
     * staggered grids, to decide whether it can be reused or must be replaced.
     */
    var layoutManager: RecyclerView.LayoutManager? = null
    /** Posts the list's delayed scroll steps on the main thread. */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Last bound data; the attach and detach callbacks read its scrollData and return at once
     * until bindData has run.
     */
    var currentData: DATA? = null

    init {

        // Starts with the span-config grid so the list has a layout manager before the first bind;
        // recycleChildrenOnDetach recycles child views when the manager is detached from the list.
        layoutManager =
            SpanLayoutConfigGridLayoutManager(
                context = itemView.context,
                orientation = RecyclerView.HORIZONTAL,
                spanLayoutConfigProvider = SnapItemProvider(this as BaseHorizontalListSnapViewHolder<BaseHorizontalSnapRvData>),
            ).apply { recycleChildrenOnDetach = true }
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
    }

    companion object {
        /**
         * Used as the zero top padding in the center-zoom branch of bindData.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Returns at once unless snapHelperObject is a PagerSnapHelper. In that case visibility and
     * the bottom margin are not touched, so the indicator keeps whatever state an earlier bind
     * left.
     */
    fun setupPagingIndicator(data: DATA) {
        // Paging indicators are only driven by a PagerSnapHelper
        val snapHelper = data.snapHelperObject as? PagerSnapHelper ?: return
        data.layoutData?.pagingConfig?.let {
            dotsBottomIndicator.visibility = View.VISIBLE
            val indicatorStyle =
                if (it.indicatorType == "dash") 1 else 0
            dotsBottomIndicator.setIndicatorConfig(IndicatorConfig(indicatorStyle))
            val indicator = dotsBottomIndicator.indicator

            // --- Clean up old listeners ---
            indicator.detachListeners()
            // Removing the count listener stored by an earlier call, from the list it was added
            // to, keeps a recycled holder from piling up listeners that would each keep updating
            // the indicator.
            dotsBottomIndicator.scrollListener?.let { listener ->
                dotsBottomIndicator.recyclerView?.removeOnScrollListener(listener)
            }

            // --- Assign data items for counting ---
            val layoutItemCount = data.horizontalListItems?.size
            dotsBottomIndicator.recyclerView = recyclerView
            // Two counts feed two views: the adapter's count goes to the dots and the data list's
            // size goes to the count text; each is left as it was when null.
            val itemCount = recyclerView.adapter?.itemCount

            // --- Update Indicator ---
            indicator.recyclerView = recyclerView
            recyclerView.layoutManager?.let { lm ->
                indicator.scrollListener?.let { listener ->
                    recyclerView.removeOnScrollListener(listener)
                }
                // The new listener is built from the snap helper and the current layout manager
                // and stored on the indicator, so the next call can remove it before adding a
                // fresh one.
                val indicatorScrollListener = IndicatorScrollListener(snapHelper, lm, indicator)
                indicator.scrollListener = indicatorScrollListener // Store reference
                recyclerView.addOnScrollListener(indicatorScrollListener)
                itemCount?.let { count -> indicator.count = count }
            }

            // --- Update Count Indicator ---
            recyclerView.layoutManager?.let { lm ->
                dotsBottomIndicator.scrollListener?.let { listener ->
                    recyclerView.removeOnScrollListener(
                        listener,
                    )
                }
                val countScrollListener = CountScrollListener(snapHelper, lm, dotsBottomIndicator)
                dotsBottomIndicator.scrollListener = countScrollListener // Store reference
                recyclerView.addOnScrollListener(countScrollListener)

                layoutItemCount?.let { count -> dotsBottomIndicator.count = count }
            }
            dotsBottomIndicator.setSelectedIndicatorColor(
                AtomicViewUtils.resolveColorWithAlpha(
                    itemView.context,
                    it.selectedColor,
                ),
            )
            dotsBottomIndicator.setDefaultIndicatorColor(
                AtomicViewUtils.resolveColorWithAlpha(
                    itemView.context,
                    it.unSelectedColor,
                ),
            )
            dotsBottomIndicator.setIndicatorTextColor(
                AtomicViewUtils.resolveColorWithAlpha(
                    itemView.context,
                    it.indicatorTextColor,
                ),
            )
            // A null showCountText counts as false.
            dotsBottomIndicator.setShowCountText(it.showCountText == true)
        } ?: run {
            // Without a paging config the indicator is hidden.
            dotsBottomIndicator.visibility = View.GONE
        }
        // The bottom margin is sushi_spacing_macro when bottomText is visible, else
        // sushi_spacing_femto; bindData set that visibility before posting this call.
        AtomicViewUtils.setMarginDimens(
            dotsBottomIndicator,
            bottom = if (bottomText.visibility == View.VISIBLE) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_femto,
        )
    }

    /**
     * Forwards a payload so the adapter can apply a partial update to one child instead of a full
     * rebind.
     */
    open fun notifyItemChangedWithPayload(
        position: Int,
        payload: Any?,
    ) {
        universalAdapter.notifyItemChanged(position, payload)
    }

    /**
     * Restores only once: the saved state is cleared after use. A pending reset discards the saved
     * state and clears the flag instead, so nothing is restored on that attach.
     */
    override fun onAttachToWindow() {
        val rvData = currentData ?: return
        val scrollData = rvData.scrollData ?: return
        if (scrollData.shouldSaveScrollState.not()) {
            return
        }
        if (scrollData.shouldResetScroll) {
            scrollData.shouldResetScroll = false
            scrollData.scrollState = null
        } else {
            scrollData.scrollState?.let {
                recyclerView.layoutManager?.onRestoreInstanceState(it)
                scrollData.scrollState = null
            }
        }
    }

    /**
     * Saves the layout manager's state so the next attach can put the scroll position back; null
     * is stored when the list has no layout manager.
     */
    override fun onDetachFromWindow() {
        val rvData = currentData ?: return
        val scrollData = rvData.scrollData ?: return
        if (scrollData.shouldSaveScrollState.not()) {
            return
        }
        scrollData.scrollState = recyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Order matters. Text visibility is set before the posted indicator setup reads it, and the
     * layout manager is assigned before the adapter and items. The indicator setup is posted so
     * that it runs after this bind returns.
     */
    open fun bindData(data: DATA) {
        currentData = data
        bottomText.apply {
            // Built at text size 14 from the data's bottomText; the view is shown only when
            // bottomText is non-null.
            val zTextData =
                ZTextData.create(
                    14,
                    data.bottomText,
                )
            AtomicViewUtils.setTextData(
                this,
                zTextData,
            )
            visibility = if (data.bottomText != null) View.VISIBLE else View.GONE
        }
        universalAdapter.lastLoadMoreRequestState = data.lastRequestLoadMoreRequestState
        recyclerView.apply {
            // Resets to the inflated padding first so center-zoom padding from an earlier bind
            // does not carry over.
            setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom)
            if (data.shouldUseStaggeredGridLayoutManager) {
                // A staggered manager is reused only when its span count matches. For example, a
                // bound manager with 2 spans and data asking for 3 gets a new manager.
                val existingLayoutManagerSpanCount =
                    (this@BaseHorizontalListSnapViewHolder.layoutManager as? StaggeredGridLayoutManager)?.spanCount
                if (this@BaseHorizontalListSnapViewHolder.layoutManager !is StaggeredGridLayoutManager ||
                    (
                        existingLayoutManagerSpanCount !=
                            data.totalStaggeredGridLayoutManagerSpan
                    )
                ) {
                    this@BaseHorizontalListSnapViewHolder.layoutManager =
                        StaggeredGridLayoutManager(
                            data.totalStaggeredGridLayoutManagerSpan,
                            RecyclerView.HORIZONTAL,
                        )
                }
            } else if (data.shouldUseCenterZoomLayoutManager == true) {
                // In this mode a new center-zoom manager is built on every bind, and the list gets
                // loose side padding, zero top padding and base bottom padding.
                this@BaseHorizontalListSnapViewHolder.layoutManager =
                    CenterZoomLayoutManager(
                        itemView.context,
                        RecyclerView.HORIZONTAL,
                        false,
                        data.magnifyingFactor,
                        data.shouldPivot ?: false,
                    )
                setPadding(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose),
                    DEFAULT_VALUE,
                    itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose),
                    AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_base, itemView.context),
                )
            } else if (this@BaseHorizontalListSnapViewHolder.layoutManager !is SpanLayoutConfigGridLayoutManager) {
                // The span-config grid is rebuilt only when the current manager is another kind,
                // so a grid already in place keeps its scroll state.
                this@BaseHorizontalListSnapViewHolder.layoutManager =
                    SpanLayoutConfigGridLayoutManager(
                        context = itemView.context,
                        orientation = RecyclerView.HORIZONTAL,
                        spanLayoutConfigProvider =
                            SnapItemProvider(
                                this@BaseHorizontalListSnapViewHolder as BaseHorizontalListSnapViewHolder<BaseHorizontalSnapRvData>,
                            ),
                    ).apply { recycleChildrenOnDetach = true }
            }
            (this@BaseHorizontalListSnapViewHolder.layoutManager as? SpanLayoutConfigGridLayoutManager)?.scrollEnabled =
                data.isScrollEnabled
            // Inside apply this sets the RecyclerView's own manager from the holder's field. The
            // isScrollEnabled flag above only reaches a span-config grid, so staggered and
            // center-zoom managers never receive it.
            layoutManager = this@BaseHorizontalListSnapViewHolder.layoutManager
            adapter = universalAdapter
        }
        // A null item list clears the adapter with an empty list.
        universalAdapter.setItems(data.horizontalListItems ?: arrayListOf())

        // Removing before adding keeps exactly one copy of the decoration across rebinds; a null
        // shouldAddDecoration leaves both the decoration and isDecorationAdded as they were.
        if (data.shouldAddDecoration == true) {
            recyclerView.apply {
                removeItemDecoration(itemDecoration)
                addItemDecoration(itemDecoration)
            }
            data.isDecorationAdded = true
        } else if (data.shouldAddDecoration == false) {
            recyclerView.removeItemDecoration(itemDecoration)
            data.isDecorationAdded = false
        }

        // Posted so the indicator reads the adapter count and layout manager only after this bind
        // has set them.
        itemView.post {
            setupPagingIndicator(data)
        }
    }
}
