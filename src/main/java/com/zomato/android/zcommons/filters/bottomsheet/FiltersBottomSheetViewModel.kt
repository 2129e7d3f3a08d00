/*
 * Holds the filters sheet's state and scans its list data for filters. The sheet's arguments
 * (resId, impressionSource, sorting) can be changed only through the update methods.
 * filterContainer and filterIds are public and mutable, and clearedPillPosition is LiveData that
 * observers can watch. The two collect methods walk the same data shape: a pill can sit at the top
 * level or inside a horizontal list whose first entry is a pill. The companion factory builds the
 * instance that the sheet's ViewModelProvider returns.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer.PillData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FiltersBottomSheetViewModel : ViewModel() {

    val clearedPillPosition: MutableLiveData<Pair<Int, Int>?> = MutableLiveData()

    var filterContainer: FilterObject.FilterContainer? = null
    var filterIds: ArrayList<String>? = null

    // The restaurant, the screen that opened the sheet and the sort the parent applied, as the
    // sheet's arguments hand them over.
    var resId: String? = null
        private set
    var impressionSource: String? = null
        private set
    var sorting: FilterSortingType? = null
        private set

    fun updateResId(resId: String?) {
        this.resId = resId
    }

    fun updateImpressionSource(source: String?) {
        impressionSource = source
    }

    fun updateSorting(sorting: FilterSortingType?) {
        this.sorting = sorting
    }

    companion object {

        /**
         * Ignores modelClass and always builds a new FiltersBottomSheetViewModel, so it may only
         * be asked for that class. Any other class fails the unchecked cast where the caller uses
         * the result.
         */
        class FilterQuickLinksViewModelProvider : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return FiltersBottomSheetViewModel() as T
            }
        }
    }

    /**
     * Replaces filterIds with a new list of the items' keys in input order. Items with a null key
     * are dropped and duplicate keys are kept, so keys A, null, A give [A, A].
     */
    fun collectFilterIds(filterList: ArrayList<FilterObject.FilterItem>) {
        val filterIds = ArrayList<String>()
        filterList.forEach {
            it.key?.let { filterId -> filterIds.add(filterId) }
        }
        this.filterIds = filterIds
    }

    /**
     * Returns the applied FilterItems in list order, and a null dataList yields an empty list. For
     * example, a horizontal list holding pill A (applied) and pill B (not applied), followed by a
     * top-level applied pill C, gives [A, C].
     */
    fun collectAppliedFilterItems(dataList: ArrayList<UniversalRvData>?): ArrayList<FilterObject.FilterItem> {
        val appliedFilters: ArrayList<FilterObject.FilterItem> = ArrayList()
        dataList?.forEach {
            // An entry must be both HorizontalRvData and HorizontalListData, and only its first
            // child is checked. A horizontal list that starts with a non-pill is therefore skipped
            // whole, even if later children are pills.
            if(it is HorizontalRvData
                && it is HorizontalListData
                && ListUtils2.getItemAtIndex(0, it.horizontalListItems) is PillData) {
                it.horizontalListItems?.forEach { item ->
                    if (item is PillData && (item.data as? FilterObject.FilterItem)?.isApplied == true)
                        (item.data as? FilterObject.FilterItem)?.let { appliedFilter ->
                            appliedFilters.add(appliedFilter)
                        }
                }
            }else if (it is PillData
            && (it.data as? FilterObject.FilterItem)?.isApplied == true)
                (it.data as? FilterObject.FilterItem)?.let { appliedFilter ->
                    appliedFilters.add(appliedFilter)
                }
        }
        return appliedFilters
    }

    /**
     * Walks the data the same way as collectAppliedFilterItems but keeps every FilterItem, applied
     * or not. PillData whose data is not a FilterItem is skipped.
     */
    fun collectFilterItems(dataList: ArrayList<UniversalRvData>?) : ArrayList<FilterObject.FilterItem> {
        val filters: ArrayList<FilterObject.FilterItem> = ArrayList()
        dataList?.forEachIndexed { _, universalRvData ->
            if(universalRvData is HorizontalRvData
                && universalRvData is HorizontalListData
                && ListUtils2.getItemAtIndex(0, universalRvData.horizontalListItems) is PillData) {
                universalRvData.horizontalListItems?.forEachIndexed { _, filterRvData ->
                    if(filterRvData is PillData) {
                        (filterRvData.data as? FilterObject.FilterItem)?.let {
                            filters.add(it)
                        }
                    }
                }
            }
            else if(universalRvData is PillData){
                val filter = universalRvData.data as? FilterObject.FilterItem
                filter?.let {
                    filters.add(it)
                }
            }
        }
        return filters
    }
}
