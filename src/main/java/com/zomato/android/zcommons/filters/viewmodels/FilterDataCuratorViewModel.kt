/*
 * Tracks which filter keys are applied on a screen, the filter list key they belong to, and extra,
 * deeplink and custom query params, and builds these into a post body map. setFilterInfo stores
 * the filter data and can seed the applied keys from it, while the add and remove methods change
 * the applied set. After those changes the count of visible applied filters is recomputed and
 * pushed to currentAppliedFiltersCountLD. Subclasses react through the open hooks (refresh, pill
 * click, common filters), and getPostBodyMap reads all the stored state to produce the request
 * body.
 */
package com.zomato.android.zcommons.filters.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData.FilterInfo
import com.zomato.android.zcommons.filters.data.SearchData.StrippedFilterInfo
import com.zomato.android.zcommons.filters.utils.FilterKeyUtils
import com.zomato.android.zcommons.utils.copyNonEmptyKeys

open class FilterDataCuratorViewModel : ViewModel() {

    /**
     * Matched as a case-sensitive substring against each key in collectAppliedContextFilterKeys,
     * so a key such as "my_context_x" counts as a context filter.
     */
    private val CONTEXT_FILTER_IDENTIFIER = "context"
    val TABS_BODY_AKAMAI_CACHE_KEY = "tabs_body_akamai_cache_key"

    // Current raw set of applied filters as keys
    // This is not currently supposed to be observed outside the view model
    private val _currentlyAppliedFilters: MutableSet<String> = mutableSetOf()

    // The data source key from where filters are coming
    // The key is used in postbody creation
    private var _currentFilterListKey : String = ""

    /**
     * Shared by every getPostBodyMap call and cleared at its start, so a map returned earlier
     * changes when the body is built again.
     */
    private val _postFilterMap: HashMap<String, Any> = HashMap()

    // LiveData which sends the current applied filter count
    // All apply updates shall emit this data via the live data
    private val _currentAppliedFiltersCountLD : MutableLiveData<Int> = MutableLiveData()
    /**
     * Points to the same object as the private field, so outside code can also post values to it.
     */
    val currentAppliedFiltersCountLD : MutableLiveData<Int> = _currentAppliedFiltersCountLD

    // Entire filter data, maintained inside the viewmodel
    private var _filterInfo : FilterInfo? = null
    val currentFilterInfo : FilterInfo?
        get() = _filterInfo

    // Extra query params sent along with the applied filters
    private var _extraQueryParamsMap : HashMap<String, String>? = null
    val extraQueryParamsMap : HashMap<String, String> ?
        get() = _extraQueryParamsMap

    // Query Params which are sent when launching the current page through a deeplink
    private var _deeplinkQueryParamsMap : HashMap<String, String> ?= null
    val deeplinkQueryParamsMap : HashMap<String, String> ?
        get() = _deeplinkQueryParamsMap

    private var customQueryParamsMap : HashMap<String, String> ?= null

    // Sent back in the post api call body when set
    private var _cacheKey : String? = null
    val cacheKey : String?
        get() = _cacheKey

    val currentlyAppliedFilters : Set<String>
        get() = _currentlyAppliedFilters

    val currentFilterListKet : String
        get() = _currentFilterListKey

    val postFilterMap : HashMap<String, Any>
        get() = _postFilterMap

    /**
     * Adds to result each key from filterList that is applied and contains the context identifier;
     * a null list adds nothing and items with a null key are skipped.
     */
    fun collectAppliedContextFilterKeys(filterList: List<FilterItem>?, result: HashSet<String?>) {
        filterList?.let {
            it.filter { filterItem ->
                val key = filterItem.key ?: return@filter false
                _currentlyAppliedFilters.contains(key) && key.contains(CONTEXT_FILTER_IDENTIFIER, false)
            }.forEach {
                result.add(it.key)
            }
        }
    }

    /**
     * Adds keys that are applied and neither hidden nor default-applied; result is a set, so a key
     * present in both rail and dialog lists is counted once.
     */
    fun collectAppliedVisibleFilterKeys(filterList: List<FilterItem>?, result: HashSet<String?>) {
        filterList?.let {
            it.filter { filterItem ->
                val key = filterItem.key ?: return@filter false
                _currentlyAppliedFilters.contains(key) && !filterItem.isHidden && !filterItem.isDefaultApplied
            }.forEach {
                result.add(it.key)
            }
        }
    }

    /**
     * Empties the applied set without emitting a new count.
     */
    fun clearAppliedLocalTabFilters() {
        _currentlyAppliedFilters.clear()
    }

    /**
     * Counts only applied keys found in the rail filters, dialog containers or their sectional
     * lists, so applied keys missing from the filter data are not counted; with no filter data the
     * count emitted is 0.
     */
    fun updateAppliedFiltersCount() {
        val result = HashSet<String?>()

        _filterInfo?.let {  filterInfo ->
            collectAppliedVisibleFilterKeys(filterInfo.railFilters, result)
            filterInfo.filterDialogObject?.let {
                it.filterContainerList?.forEach { filterContainer ->
                    collectAppliedVisibleFilterKeys(filterContainer.filterItemList, result)
                    filterContainer.sectionalFilterList?.forEach{sectionalFilters->
                        collectAppliedVisibleFilterKeys(sectionalFilters.filterItemList, result)
                    }
                }
            }
        }
        _currentAppliedFiltersCountLD.value = result.size
    }

    /**
     * Query params and cache key are reset before the new data is stored. Only when rail filters
     * are non-empty are the list key and applied set replaced with keys taken from the data;
     * otherwise the previous ones stay.
     */
    fun setFilterInfo(info : FilterInfo?) {
        _deeplinkQueryParamsMap = null
        customQueryParamsMap = null
        _cacheKey = null
        _filterInfo = info
        info?.railFilters?.let {
            if (it.isNotEmpty()) {
                val iKey = info?.filterListKey ?: ""
                val iSet = info?.let { filterInfo -> FilterKeyUtils.collectFilterKeys(filterInfo)} ?: HashSet()
                setStrippedFilterInfo(StrippedFilterInfo(iKey, iSet))
            }
        }
        // Runs in every case, so observers get a count matching the new filter data.
        updateAppliedFiltersCount()
    }

    open fun refreshWithAppliedFilterOrGetInitalData() {

    }

    open fun refreshWithAppliedFilters() {

    }

    /**
     * Base version adds the keys and recounts; an override that skips super leaves the set
     * unchanged only for direct callers, since addAllFilters and addFilterKey add the keys
     * themselves first.
     */
    open fun onFilterAdded(appliedKeys : Set<String>) {
        _currentlyAppliedFilters.addAll(appliedKeys)
        updateAppliedFiltersCount()
    }

    open fun onFilterRemoved(removedKeys : Set<String>) {
        _currentlyAppliedFilters.removeAll(removedKeys)
        updateAppliedFiltersCount()
    }

    fun addAllFilters(appliedKeys : Set<String>) {
        _currentlyAppliedFilters.addAll(appliedKeys)
        onFilterAdded(appliedKeys)
    }

    /**
     * The refresh hook runs after the count is updated and only when the flag is true.
     */
    open fun addFilterKey(key : String, refreshWithAppliedFilters : Boolean = false) {
        _currentlyAppliedFilters.add(key)
        onFilterAdded(setOf(key))
        if(refreshWithAppliedFilters) {
            refreshWithAppliedFilters()
        }
    }

    fun removeAllFilters(removedKeys: Set<String>) {
        _currentlyAppliedFilters.removeAll(removedKeys)
        onFilterRemoved(removedKeys)
    }

    /**
     * Mirrors addFilterKey: removes, recounts, then optionally refreshes.
     */
    open fun removeFilterKey(key: String, refreshWithAppliedFilters : Boolean = false) {
        _currentlyAppliedFilters.remove(key)
        onFilterRemoved(setOf(key))
        if(refreshWithAppliedFilters) {
            refreshWithAppliedFilters()
        }
    }

    // Applied context filters are kept; everything else (or only the given items) is cleared
    fun clearAllFilters(itemsToSkip : List<FilterItem>? = null) {
        // Collected from the same places as the visible count, so a context key absent from the
        // filter data is not protected.
        val contextFilters = HashSet<String?>()

        _filterInfo?.let { filterInfo ->
            collectAppliedContextFilterKeys(filterInfo.railFilters, contextFilters)
            filterInfo.filterDialogObject?.let { filterDialogObject ->
                filterDialogObject.filterContainerList?.forEach { filterContainer ->
                    collectAppliedContextFilterKeys(filterContainer.filterItemList, contextFilters)
                    filterContainer.sectionalFilterList?.forEach{sectionalFilters->
                        collectAppliedContextFilterKeys(sectionalFilters.filterItemList, contextFilters)
                    }
                }
            }
        }

        // With items given, only those items are cleared, minus context ones; e.g. applied {a,
        // context_b} with items [a, context_b] removes only a. Keys of given items that were never
        // applied are still passed to onFilterRemoved.
        if (!itemsToSkip.isNullOrEmpty()) {
            val clearedKeys = HashSet<String>()
            itemsToSkip.filter {
                !contextFilters.contains(it.key)
            }.forEach {
                _currentlyAppliedFilters.remove(it.key)
                it.key?.let { key -> clearedKeys.add(key) }
            }
            onFilterRemoved(clearedKeys.toMutableSet())
        } else {
            // Every applied key outside contextFilters is snapshotted first, so the set is not
            // changed while it is being iterated; onFilterRemoved runs before the loop, which then
            // removes any keys an override left in place.
            val unaffectedSet = _currentlyAppliedFilters.filter {
                !contextFilters.contains(it)
            }.toSet()

            onFilterRemoved(unaffectedSet)
            for (k in unaffectedSet) {
                _currentlyAppliedFilters.remove(k)
            }
        }
    }

    open fun executePillClickAction(data : FilterItem) {

    }

    fun setExtraQueryParams(extraQueryParams: HashMap<String, String>?) {
        _extraQueryParamsMap = extraQueryParams
    }

    /**
     * Builds a new map on each call, so callers can change it without touching the stored extra
     * params.
     */
    fun getExtraQueryParams(): HashMap<String, Any> {
        val paramsMap: HashMap<String, Any> = HashMap()
        copyNonEmptyKeys(paramsMap, _extraQueryParamsMap)
        return paramsMap
    }

    fun setDeeplinkQueryParams(deeplinkQueryParamsMap: HashMap<String, String>?) {
        _deeplinkQueryParamsMap = deeplinkQueryParamsMap
    }

    fun setCustomQueryParams(customQueryParamsMap: HashMap<String, String>?) {
        this.customQueryParamsMap = customQueryParamsMap
    }

    fun getCustomQueryParams(): HashMap<String, String>? {
        return customQueryParamsMap
    }

    fun setCachingKey(key : String?) {
        _cacheKey = key
    }

    fun createStrippedFilter(): StrippedFilterInfo {
        return StrippedFilterInfo(_currentFilterListKey, _currentlyAppliedFilters)
    }

    /**
     * A null argument sets the list key to empty and clears all applied keys; an empty filter set
     * also leaves the applied set empty.
     */
    fun setStrippedFilterInfo(strippedFilterInfo: StrippedFilterInfo?) {
        _currentFilterListKey = strippedFilterInfo?.filterKey ?: ""
        _currentlyAppliedFilters.clear()
        strippedFilterInfo?.filterSet?.takeIf { it.isNotEmpty() }?.let {
            _currentlyAppliedFilters.addAll(it)
        }
        updateAppliedFiltersCount()
    }

    /**
     * The filter entry is written first, then extra, deeplink and custom params in that order, so
     * a later map overwrites any earlier entry with the same key. The cache key is added last, and
     * only when non-empty.
     */
    fun getPostBodyMap(): HashMap<String, Any> {
        _postFilterMap.clear()

        val alteredFilters = getAppliedCommonFilters()
        // A non-null result from getAppliedCommonFilters replaces the raw applied set under the
        // list key.
        _postFilterMap[_currentFilterListKey] = alteredFilters ?: _currentlyAppliedFilters

        copyNonEmptyKeys(_postFilterMap, _extraQueryParamsMap)
        copyNonEmptyKeys(_postFilterMap, _deeplinkQueryParamsMap)
        copyNonEmptyKeys(_postFilterMap, customQueryParamsMap)

        _cacheKey?.takeIf {
            it.isNotEmpty()
        }?.let {
                _postFilterMap[TABS_BODY_AKAMAI_CACHE_KEY] = it
        }

        return _postFilterMap
    }

    /**
     * Returning null makes getPostBodyMap send the raw applied set; subclasses override this to
     * send a different set.
     */
    open fun getAppliedCommonFilters(): Set<String>? {
        return null
    }
}
