/*
 * Picks which adapter items should be mirrored into sticky header views above a UniversalAdapter
 * list, and pushes that data into those views. isStickyOnTopData decides whether an item
 * qualifies. findStickyItemPair turns a found index into a (position, data-to-show) pair.
 * updateStickyTab applies that pair to tab layouts, and updateStickyViews walks every supplied
 * sticky view, fills it, sets its visibility and runs its per-type action. updateStickyViews also
 * writes text into pill button states, refreshes the adapter row and clears the caller's
 * textDataByKey map, so each batch of texts is applied in a single pass.
 */
package com.zomato.dining.search.filters

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.utils.FilterPillUtils
import com.zomato.android.zcommons.filters.utils.HorizontalPillViewRunnable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.helper.AnimationAware
import com.zomato.ui.lib.organisms.snippets.helper.StickyOnTopProvider
import com.zomato.ui.lib.organisms.snippets.helper.StickyViewDataProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6

/**
 * Generic sticky header logic for UniversalAdapter-based screens.
 *
 * Supports:
 * - Snippet type 59 (V2ImageTextSnippetDataType59) inside StickyViewDataProvider or itemList
 * - HorizontalPillRvData sticky updates
 * - Synchronous sticky visibility
 */
class DiningSearchStickyHeaderLogicHandler {

    /**
     * The three tab data types are matched before StickyOnTopProvider, so for them only tabConfig
     * decides stickiness, even if they also implement that provider.
     */
    fun isStickyOnTopData(data: BaseSnippetData): Boolean = when (data) {
        is TabSnippetType6Data -> shouldStickToTopOnScroll(data)
        is TabSnippetType5Data -> shouldStickToTopOnScroll(data)
        is TabSnippetDataType4 -> shouldStickToTopOnScroll(data)

        is StickyOnTopProvider -> {
            // A provider qualifies only when shouldStickOnTop is exactly true, so null counts as
            // false. It must then either be type 59 data itself or wrap non-null sticky snippet
            // data; a provider of any other kind never qualifies.
            if (data.shouldStickOnTop == true) {
                when (data) {
                    is V2ImageTextSnippetDataType59 -> true
                    is StickyViewDataProvider -> data.stickyViewData?.snippetData != null
                    else -> false
                }
            } else false
        }

        else -> false
    }

    /**
     * Returns (position, data to show). A null targetPosition gives (null, null) and -1 gives (-1,
     * null) through the elvis fallback. An item of none of the listed types gives (index, null).
     */
    fun findStickyItemPair(
        list: ArrayList<UniversalRvData>,
        targetPosition: Int?
    ): Pair<Any?, Any?> =
        targetPosition?.let { index ->
            val validIndex: Int? = if (index == -1) null else index

            validIndex?.let {
                when (val item = ListUtils2.safeGet(it, list)) {

                    /*
                     * ---------------- SNIPPET TYPE 59 ----------------
                     */
                    is StickyViewDataProvider -> {
                        // Items that do not implement AnimationAware count as already animated, so
                        // their wrapped sticky data is used when present.
                        val isAnimated = (item as? AnimationAware)?.isAlreadyAnimated ?: true
                        val stickyData = item.stickyViewData?.snippetData

                        // With wrapped data on an animated item, the first entry of a wrapped
                        // SnippetItemListResponse is shown; for example, a wrapped list [A, B] at
                        // position 3 gives (3, A). Wrapped data of any other kind gives (3, null)
                        // even though data exists.
                        if (stickyData != null && isAnimated) {
                            val nested = stickyData as? SnippetItemListResponse<*>
                            val firstConverted: V2ImageTextSnippetDataType59? = if (nested != null) {
                                @Suppress("UNCHECKED_CAST")
                                val itemList =
                                    nested.itemList as? List<V2ImageTextSnippetDataType59>
                                itemList?.let { items -> ListUtils2.safeGet(0, items) }
                            } else null

                            it to firstConverted
                        } else {
                            // When there is no wrapped data or the item has not animated yet, the
                            // item itself is used, but only if it is type 59 data; otherwise the
                            // second value is null.
                            it to (item as? V2ImageTextSnippetDataType59)
                        }
                    }

                    is TabSnippetType6Data -> {
                        // Tab data is returned as it is; the animation state is not checked for
                        // tabs.
                        index to item
                    }

                    is TabSnippetType5Data -> {
                        index to item
                    }

                    is TabSnippetDataType4 -> {
                        index to item
                    }

                    else -> {
                        index to null
                    }
                }
            }
        } ?: (targetPosition to null)

    /**
     * A null snippet, a null tabConfig or a null flag all yield false.
     */
    fun shouldStickToTopOnScroll(snippet: BaseTabSnippet?): Boolean {
        val stickyDefault = snippet?.tabConfig?.shouldStickToTopOnScroll == true
        return stickyDefault
    }

    /**
     * Handles updating sticky tab layouts (TabSnippetType6 / Type5 / Type4)
     * using sticky-enabled logic from UniversalAdapter.
     */
    fun updateStickyTab(
        adapter: UniversalAdapter,
        layout: TabLayout
    ): Boolean {
        // The adapter items are searched again on every call; nothing is cached between calls.
        val adapterList = adapter.items

        return when (layout) {
            is ZTabSnippetType6 -> {
                // javaClass equality matches only the exact class, not subclasses, unlike the `is`
                // checks inside isStickyOnTopData.
                val indexData = adapterList.indexOfFirst {
                    it.javaClass == TabSnippetType6Data::class.java &&
                            isStickyOnTopData(it as BaseSnippetData)
                }
                // takeIf turns "not found" into null, so the pair is (null, null), the layout is
                // left untouched and the result is false.
                val stickyPairData = findStickyItemPair(adapterList, indexData.takeIf { it != -1 })
                val stickyData = stickyPairData.second as? TabSnippetType6Data
                if (stickyData != null) {
                    layout.setStickyTabData(stickyData)
                    true
                } else false
            }

            is ZTabSnippetType5 -> {
                // No sticky Type5 tab when its data is missing or is the first item
                val indexOfTabSnippetType5 =
                    adapterList.indexOfFirst { it is TabSnippetType5Data }

                // A Type5 tab found at position 0 never gets sticky data. For example, the list
                // [Type5Tab, Pill] returns false before the layout is touched.
                if (indexOfTabSnippetType5 == -1 || indexOfTabSnippetType5 == 0) {
                    return false
                }

                val indexData = adapterList.indexOfFirst {
                    it.javaClass == TabSnippetType5Data::class.java &&
                            isStickyOnTopData(it as BaseSnippetData)
                }
                val stickyPairData =
                    findStickyItemPair(adapterList, indexData.takeIf { it != -1 })
                val stickyData = stickyPairData.second as? TabSnippetType5Data
                if (stickyData != null) {
                    layout.setStickyTabData(stickyData)
                    true
                } else false
            }

            is ZTabSnippetType4 -> {
                val indexData = adapterList.indexOfFirst {
                    it.javaClass == TabSnippetDataType4::class.java &&
                            isStickyOnTopData(it as BaseSnippetData)
                }

                val stickyPairData = findStickyItemPair(adapterList, indexData.takeIf { it != -1 })

                val stickyData = stickyPairData.second as? TabSnippetDataType4
                if (stickyData != null) {
                    layout.setStickyTabData(stickyData)
                    true
                } else false
            }

            else -> false
        }
    }


    /**
     * Updates all relevant sticky views including:
     *  - Sticky snippet type 59 (V2ImageTextSnippetDataType59 inside a sticky provider)
     *  - Filter HorizontalPillView sticky (HorizontalPillRvData)
     *  - Sticky tab layouts (handled by updateStickyTab)
     *
     * Also synchronizes visibility of [stickyLayout] with child sticky views.
     */
    fun updateStickyViews(
        stickyLayout: LinearLayout?,
        adapter: UniversalAdapter,
        stickyViewList: List<View?>,
        actionsByType: HashMap<Class<out Any>, Function0<Unit>>?,
        shouldPost: Boolean,
        textDataByKey: HashMap<out Any?, TextData>?,
        tabView: View?,
        maxPosition: Int?,
        shouldShowGradient: Boolean?
    ) {
        // The same snapshot of adapter items is shared by every sticky view in this pass.
        val adapterList = adapter.items

        // The order of views matters: the pill branch clears textDataByKey, so any pill view that
        // comes later in the list gets no text updates.
        stickyViewList.forEach { view ->

            // -----------------------------
            // 1. UPDATE STICKY CONTENT
            // -----------------------------
            val hasContent = when (view) {

                is ZTabSnippetType6 -> {
                    updateStickyTab(adapter, view)
                }

                is ZTabSnippetType5 -> {
                    updateStickyTab(adapter, view)
                }

                is ZTabSnippetType4 -> {
                    updateStickyTab(adapter, view)
                }

                /*
                 * 1. Snippet type 59 (wrapper / item)
                 */
                is ZV2ImageTextSnippetType59 -> {
                    // Applies the same rule as the provider branch of isStickyOnTopData, without
                    // the tab-type checks: a sticky flag of true plus either type 59 data or a
                    // wrapper holding snippet data.
                    val stickyDataPredicate: ((UniversalRvData) -> Boolean) = { item ->
                        val isStickyToTop = (item as? StickyOnTopProvider)?.shouldStickOnTop==true
                       isStickyToTop && (item is V2ImageTextSnippetDataType59 ||
                                (item as? StickyViewDataProvider)?.stickyViewData?.snippetData != null)
                    }

                    val index = adapterList.indexOfFirst {
                        stickyDataPredicate(it)
                    }.takeIf { it != -1 }
                    val stickyPair =
                        findStickyItemPair(adapterList, index)

                    val stickyData = stickyPair.second as? V2ImageTextSnippetDataType59
                    // The margin flag is set on a copy, so the item held by the adapter keeps its
                    // own value. If no type 59 data is resolved, the result is false and the view
                    // is hidden below.
                    stickyData?.copy()?.let {
                        it.shouldShowMargin = true
                        view.setData(it)
                        true
                    } ?: false
                }


                /*
                 * 3. Filter HorizontalPillView inside sticky layout
                 */
                is HorizontalPillView -> {

                    /*
                     * --------------------------------------------
                     * HANDLING HORIZONTAL PILL (scroll-position)
                     * --------------------------------------------
                     */

                    // checking that the pill data exists and lies within maxPosition
                    val anyChildVisible = run {

                        // The first value of the pair is used as the pill's adapter position and
                        // the second as its data.
                        val filterPositionPair = FilterPillUtils.getPillDataWithPosition(adapterList)

                        // from the list getting the pill layour view data
                        val data =
                            filterPositionPair.second as? RvItemData

                        if (data != null) {

                            val horizontalPillRvData = data as? HorizontalPillRvData
                            // A null shouldShowGradient defaults to true.
                            horizontalPillRvData?.shouldShowGradient = shouldShowGradient
                                ?: true

                            view.setData(horizontalPillRvData)

                            // runCatching swallows any exception thrown while posting the
                            // runnable; with shouldPost false nothing is posted.
                            runCatching {
                                if (shouldPost) {
                                    view.post(HorizontalPillViewRunnable(view, 0))
                                }
                            }

                            // With maxPosition set, the pill counts as content only at or above
                            // that position. For example, a pill at 4 with maxPosition 3 gives
                            // false and the view becomes GONE. A missing position is treated as
                            // Int.MAX_VALUE, so it fails the check for any smaller maxPosition.
                            if (maxPosition != null) {
                                val index = filterPositionPair.first as? Int
                                (index
                                    ?: Int.MAX_VALUE) <= maxPosition
                            } else {
                                true
                            }

                        } else {
                            false
                        }
                    }

                    /*
                     * --------------------------------------------
                     * HANDLING PILLBUTTONS (LEAD/TRAIL PILL)
                     * --------------------------------------------
                     */

                    // getting the pill data with its position
                    val pillPositionPair = FilterPillUtils.getPillDataWithPosition(adapterList)

                    // from the list getting the pill layour view data
                    val data =
                        pillPositionPair.second as? HorizontalPillData

                    // The same pill item is read again as HorizontalPillData so that texts looked
                    // up by modalKey can be written into its lead and trail button states. Each
                    // match refreshes the adapter row and rebinds the sticky view, so the in-list
                    // pill and the sticky pill show the same text.
                    if (data != null) {
                        // updating the lead pill data
                        val filterButtonState = data.leadFilterButtonState

                        // updating the text data for lead pill
                        if (filterButtonState?.modalKey != null) {
                            // A lead key that has no entry in the map leaves the state, the row
                            // and the view unchanged.
                            val textData = textDataByKey?.get(filterButtonState?.modalKey)
                            textData?.let {
                                filterButtonState?.textData = it

                                // notifying for item change
                                pillPositionPair.first?.let { position ->
                                    adapter.refreshItemAt(position)
                                }

                                view.setData(data as? HorizontalPillRvData)

                            }
                        }

                        // update trail button data if present
                        data.trailFilterButtonState?.let {

                            // A trail button without a modalKey is skipped. Lead and trail are
                            // handled separately, so a pill can be refreshed and rebound twice in
                            // one pass.
                            val textData =
                                if (it.modalKey != null) {
                                    textDataByKey?.get(it.modalKey)
                                } else {
                                    null
                                }

                            if (textData != null) {
                                it.textData = textData
                                // notifying for item change
                                pillPositionPair.first?.let { position ->
                                    adapter.refreshItemAt(position)
                                }

                                view.setData(data as? HorizontalPillRvData)
                            }
                        }
                    }
                    // clearing retrieved data
                    textDataByKey?.clear()

                    // Visibility depends only on the scroll-position check above, not on the text
                    // updates. A pill beyond maxPosition is therefore hidden even when its texts
                    // were just updated.
                    anyChildVisible

                }

                else -> false
            }

            // -----------------------------
            // 2. APPLY ACTIONS + VISIBILITY
            // -----------------------------
            val actionKey: Class<out Any>? = when (view) {
                is ZTabSnippetType6 -> TabSnippetType6Data::class.java
                is ZTabSnippetType5 -> TabSnippetType5Data::class.java
                is ZTabSnippetType4 -> TabSnippetDataType4::class.java
                else -> null
            }

            // Only tab views map to an action key, so no other view triggers an action.
            val action = actionsByType?.get(actionKey)

            // The action runs on every pass where the view has content, not only when the content
            // changes. The visibility checks skip writes that would change nothing.
            if (hasContent) {
                if (stickyLayout?.visibility != View.VISIBLE) {
                    stickyLayout?.visibility = View.VISIBLE
                }

                if (view?.visibility != View.VISIBLE) {
                    view?.visibility = View.VISIBLE
                }
                action?.invoke()
            } else {
                // A view without content is hidden here, but stickyLayout itself is only hidden by
                // the check at the end.
                view?.visibility = View.GONE
            }
        }

        // Special handling for ZTabSnippetType5 HorizontalPill sticky condition
        if (tabView is ZTabSnippetType5) {
            // The positions of the pill and of the first Type5 tab decide whether tabView gets
            // Type5 sticky data. For example, a pill at 5 and a tab at 2 give true. No pill with a
            // tab at 2 whose sticky flag is true also gives true. A pill at 1 with a tab at 3
            // gives false. With neither present, the result is false because the tab data is null.
            val pillIndex = adapterList
                .indexOfFirst { it is HorizontalPillRvData }

            val firstTabSnippetType5Data = adapterList.firstOrNull { it is TabSnippetType5Data }
                    as? TabSnippetType5Data


            val indexOfTabSnippetType5Data =
                adapterList.indexOfFirst { it is TabSnippetType5Data }

            // when no pill comes after the tab, the tab is updated only if it sticks and no pill exists
            val shouldShowTheStickyAtPos = when {
                pillIndex <= indexOfTabSnippetType5Data ->
                    firstTabSnippetType5Data?.tabConfig?.shouldStickToTopOnScroll == true
                            && pillIndex == -1
                else -> true
            }

            if (shouldShowTheStickyAtPos) {
                // Same lookup as the Type5 branch of updateStickyTab, but without the position-0
                // check. Only the data is set here; the visibility of tabView is not changed.
                val indexData = adapterList.indexOfFirst {
                    it.javaClass == TabSnippetType5Data::class.java &&
                            isStickyOnTopData(it as BaseSnippetData)
                }

                val stickyPairData =
                    findStickyItemPair(adapterList, indexData.takeIf { it != -1 })

                val stickyData = stickyPairData.second as? TabSnippetType5Data
                if (stickyData != null) {
                    tabView.setStickyTabData(stickyData)
                }
            }

        }

        // Synchronize main sticky view visibility
        val anyVisible = stickyViewList.any { it?.visibility == View.VISIBLE }
        // stickyLayout is hidden only when no sticky view is visible and tabView exists and is
        // GONE. With a null tabView, the layout keeps its current visibility.
        if (!anyVisible
            && (tabView != null && tabView.visibility == View.GONE)
            && stickyLayout != null) {
            stickyLayout.visibility = View.GONE
        }
    }
}
