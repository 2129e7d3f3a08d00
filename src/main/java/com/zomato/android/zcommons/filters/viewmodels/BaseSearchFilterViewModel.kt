package com.zomato.android.zcommons.filters.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchBaseData
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.utils.FilterListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.helper.AnimateOnLoadData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5SnippetView

abstract class BaseSearchFilterViewModel : FilterDataCuratorViewModel(), PillView.PillListener,
    FilterListener {

    // init filter dialog info
    override var filterDialogObject: SearchData.FilterDialogObject? = currentFilterInfo?.filterDialogObject

    private var isSheetHeightFixed = true

    val updateFilterPillsTextEvent: MutableLiveData<HashMap<String, Int>?> =
        MutableLiveData()

    // for holding the modal texts for filters applied from modal
    val modalMap: HashMap<String, TextData> = hashMapOf()

    // support for showing some items with animation after load
    // this hashmap stores the index after which the item needs to be shown along with its data
    val itemToAddWithDelayLD = MutableLiveData<HashMap<Int, UniversalRvData?>>()
    val itemToAddWithDelay = hashMapOf<Int, UniversalRvData?>()

    // ---------------------------------- search data ---------------------------------------------
    fun updateBaseData(data: SearchBaseData?) {
        // With null data every field is reset, and orderSchedulingId becomes "" rather than null.
        // Filter info is kept unless new info is supplied.
        _searchID = data?.searchID
        updatePostBackParams(data?.postBackParams)
        _postBackParamsV2 = data?.postBackParamsV2
        _previousSearchParam = data?.previousSearchParams
        _previousSearchParamV2 = data?.previousSearchParamsV2
        updateHasMore(data?.hasMore ?: false)
        _orderSchedulingId = data?.orderSchedulingId ?: ""
        _pageDismissAction = data?.pageDismissAction
        data?.filterInfo?.let {
            setFilterInfo(it)
        }
        _blockerItemsData = data?.blockerItemsData
    }

    private var _hasMore: Boolean = false
    val hasMore: Boolean get() = _hasMore
    fun get_hasMore() = _hasMore
    fun set_hasMore(hasMore: Boolean) {
        _hasMore = hasMore
    }

    fun updateHasMore(hasMore: Boolean) {
        _hasMore = hasMore
    }

    private var _searchID: String? = null
    val searchID: String? get() = _searchID

    private var _postBackParams: String? = null
    val postBackParams: String? get() = _postBackParams
    fun updatePostBackParams(postBackParams: String?) {
        this._postBackParams = postBackParams
    }

    private var _postBackParamsV2: String? = null
    val postBackParamsV2: String? get() = _postBackParamsV2

    /**
     * Clearing the cursors also ends pagination.
     */
    fun resetPostBackParams() {
        _postBackParams = null
        _postBackParamsV2 = null
        _hasMore = false
    }

    private var _previousSearchParam: String? = null
    val previousSearchParams: String? get() = _previousSearchParam

    private var _previousSearchParamV2: String? = null
    val previousSearchParamsV2: String? get() = _previousSearchParamV2

    /**
     * Only the first previous-search param is cleared; the V2 value stays.
     */
    fun resetPreviousSearchParams() {
        _previousSearchParam = null
    }

    private var _orderSchedulingId: String? = null
    val orderSchedulingId: String? get() = _orderSchedulingId

    private var _pageDismissAction: ActionItemData? = null
    val pageDismissAction: ActionItemData? get() = _pageDismissAction
    fun resetPageDismissAction() {
        _pageDismissAction = null
    }

    private var _blockerItemsData: List<BlockerItemData>? = null
    val blockerItems: List<BlockerItemData>?
        get() = _blockerItemsData

    override fun onPillClickListener(data: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {
    }

    override fun onFilterButtonClicked(state: FilterObject.FilterButtonState?, data: ActionItemData?) {
        // empty implementation
    }

    override fun shouldTrackFilterModel(): Boolean {
        return true
    }

    override fun onFilterPillClicked(filterKey: String?, uiTrackingData: UiTrackingData?) {
        // init filter dialog info
        val sheetInfo = currentFilterInfo
        filterDialogObject = sheetInfo?.filterDialogObject
        // Pill clicks use a fixed-height sheet. Bottom-sheet pill clicks use wrap-content.
        this.isSheetHeightFixed = true // stretch out, not minimal.
        openFilterDialog(filterKey)
    }

    // called when filters are applied from dialog
    override fun onFiltersAppliedFromDialog(appliedKeys: Set<String>, removedKeys: Set<String>, modalMap: Map<String, TextData>) {
        // Removals run before additions, so a key present in both sets ends up applied. The modal
        // texts are then replaced wholesale rather than merged, and the refresh sees both the new
        // filters and the new texts.
        removeAllFilters(removedKeys)
        addAllFilters(appliedKeys)
        this.modalMap.clear()
        this.modalMap.putAll(modalMap)
        refreshWithAppliedFilters()

        // ── Top pills: count applied filters per checkbox container, else count down removed ones ──
        val sectionMatches = HashMap<String, Int>()
        val checkboxContainers = filterDialogObject?.filterContainerList
            ?.filter { "checkbox".equals(it.filterType, true) }

        // If any applied key matches, removed keys are not looked at at all.
        var foundTopMatch = false

        for (filterKey in appliedKeys) {
            checkboxContainers?.forEach { container ->
                val parentId = container.modelID ?: return@forEach

                val isTopLevel = container.filterItemList?.any {
                    filterKey.equals(it.key, true)
                } == true
                // Key matching ignores case. A key found at top level is not searched again in
                // that container's sections. A key found in two sections of one container adds 2,
                // and a key found in several containers adds 1 to each.
                if (isTopLevel) {
                    sectionMatches[parentId] = (sectionMatches[parentId] ?: 0) + 1
                    foundTopMatch = true
                } else {
                    container.sectionalFilterList.orEmpty().forEach { section ->
                        val isInSection = section.filterItemList?.any {
                            filterKey.equals(it.key, true)
                        } == true
                        if (isInSection) {
                            sectionMatches[parentId] = (sectionMatches[parentId] ?: 0) + 1
                            foundTopMatch = true
                        }
                    }
                }
            }
        }

        // No applied key matched: decrement the count of each container holding a removed key,
        // never going below zero.
        if (!foundTopMatch && removedKeys.isNotEmpty()) {
            for (removedKey in removedKeys) {
                checkboxContainers?.forEach { container ->
                    val parentId = container.modelID ?: return@forEach

                    val isTopLevel = container.filterItemList?.any {
                        removedKey.equals(it.key, true)
                    } == true
                    if (isTopLevel) {
                        val current = sectionMatches[parentId] ?: 0
                        sectionMatches[parentId] = (current - 1).coerceAtLeast(0)
                    } else {
                        container.sectionalFilterList.orEmpty().forEach { section ->
                            val isInSection = section.filterItemList?.any {
                                removedKey.equals(it.key, true)
                            } == true
                            if (isInSection) {
                                val current = sectionMatches[parentId] ?: 0
                                sectionMatches[parentId] = (current - 1).coerceAtLeast(0)
                            }
                        }
                    }
                }
            }
        }

        // Posted even when empty, so observers also fire when nothing matched.
        updateFilterPillsTextEvent.value = sectionMatches
    }

    abstract fun openFilterDialog(filterKey: String?)

    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        trackFilterPillClick(data)

        val filterID = data.key
        // Null or empty keys are ignored.
        if (!filterID.isNullOrEmpty()) {
            addFilterKey(filterID, true)
        }
    }

    override fun onAppliedPillClicked(data: FilterObject.FilterItem) {
        trackFilterPillClick(data)

        val filterClickAction = data.clickAction
        // A click action takes precedence; the filter is removed only when there is none, and only
        // when its key is non-empty.
        if (filterClickAction == null) {
            data.key?.takeIf { it.isNotEmpty() }?.let { filterKey -> removeFilterKey(filterKey, true) }
        } else {
            executePillClickAction(data)
        }
    }

    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
        // init filter dialog info
        filterDialogObject = dialogData
        this.isSheetHeightFixed = false //wrapcontent.
        openFilterDialog(null)
    }

    // ---------------------------------------- other methods -----------------------------------
    /*
    * inflates the views in advance & gets their measured heights for animation;
    * without a dialog context, or when isDataNull is set, marks them as already animated
    * returns a boolean if there's any animation in the list of items*/
    fun performViewAnimLogicIfAny(list: List<UniversalRvData?>, isDataNull: Boolean): Boolean {
        var hasAnimData = false
        // Any animating item makes this return true, including an InfoRailType5Data that the else
        // branch has just switched off. Switched-off items then stay in the visible list in
        // filterItemsToAnimate.
        list.filter { item -> item is AnimateOnLoadData && item.shouldAnimateOnLoad == true }.forEach {
            if (it is InfoRailType5Data) {
                // saving the measured height after inflating the view for animation
                if (!isDataNull && injectDialogContext() != null) {
                    // Non-null was checked on the line above.
                    val context = injectDialogContext()!!
                    val dummyInfoView = InfoRailType5SnippetView(context)
                    dummyInfoView.setData(it)
                    // Width is fixed to the screen and height is left unspecified, so the view
                    // reports its natural full height for the animation target.
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(AtomicViewUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
                    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    dummyInfoView.measure(widthMeasureSpec, heightMeasureSpec)
                    // The stored value is the height together with the measured-state bits.
                    it.viewPossibleHeight = dummyInfoView.measuredHeightAndState
                } else {
                    it.isAlreadyAnimated = true
                    it.shouldAnimateOnLoad = false
                }
            }

            hasAnimData = true
        }

        return hasAnimData
    }

    /*
    * checks whether the animation logic(if any in the data) needs to be performed or not
    * returns the list of items to show now; items to animate are held back with their index
    * */
    fun filterItemsToAnimate(list: List<UniversalRvData?>, requestType: RequestType, isDataNull: Boolean): List<UniversalRvData?> {
        val needToAnimate = performViewAnimLogicIfAny(list, isDataNull)
        // Filter out items which needs to be animated with a delay & maintain the index
        // at which it has to be shown
        if (needToAnimate && (requestType == RequestType.INITIAL || requestType == RequestType.NORMAL)) {
            val filteredSnippets = arrayListOf<UniversalRvData?>()
            // Drops items held back by an earlier load.
            itemToAddWithDelay.clear()

            list.forEachIndexed { index: Int, item: UniversalRvData? ->
                if (item is AnimateOnLoadData && item.shouldAnimateOnLoad == true) {
                    // The key is the position in the original list. For [A, B*, C], the list shown
                    // is [A, C] and the held map is {1: B}.
                    itemToAddWithDelay[index] = item
                } else {
                    filteredSnippets.add(item)
                }
            }
            // return the filtered data to update the UI
            return filteredSnippets
        }

        // if animation not there, just update the UI with data
        return list
    }

    /*
    * Force loads the items which needs to be loaded after delay
    * */
    fun triggerShowItemWithDelay() {
        // The same map instance is handed to the LiveData and then emptied. Observers must read it
        // during this dispatch, because later observers see it empty.
        itemToAddWithDelayLD.value = itemToAddWithDelay
        itemToAddWithDelay.clear()
    }

    fun shouldRefreshBelowFilterFlowCheck(requestType: RequestType): Boolean {
        // This is true only for filter requests whose current filter info asks for the data below
        // the rail to reload.
        return (requestType == RequestType.FILTERS) && currentFilterInfo?.reloadDataBelowFilterRail == true
    }

    override fun shouldFixSheetHeight(): Boolean {
        return isSheetHeightFixed
    }

    override val dialogFixedMaxHeight: Int
        get() {
            return 80
        }

    override val filterInfo: SearchData.FilterInfo?
        get() = currentFilterInfo

    // -------------------------------- trackers -------------------------------------------------
    abstract fun trackFilterPillClick(data: FilterObject.FilterItem)
}
