/*
 * Keeps the selection state of a dining search and maps it onto the prefetch cache held by the
 * prefetchHelper of DiningSearchPrefetchRepoImpl. recordRequest turns each (key, value) selection
 * into currentKey. It uses selectionMap for the latest value per key and reverseMap to remember
 * which "1" value went with each "0" value. shouldRefresh, applyRequestFilters, saveState,
 * cachedResult, savedState and the filter add and remove methods all read currentKey, so
 * recordRequest must run first for them to act on a new selection. Every helper access casts this
 * to DiningSearchPrefetchRepoImpl, so an instance of any other type fails with ClassCastException.
 */
package com.zomato.dining.search.prefetch

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.dining.home.prefetch.DiningHomeListPrefetchHelper
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel
import com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl

abstract class BaseDiningSearchCachedResultRepoImpl : DiningSearchCachedResultRepo {
    /**
     * Holds the last (key, value) pair passed to recordRequest; it is assigned before any
     * branching, so even the first call sets it.
     */
    override var requestPair: Pair<String?, String?>? = null

    @JvmField
    var firstKey: String? = null

    @JvmField
    var needsRefresh: Boolean = false

    @JvmField
    var cacheFlag: Boolean? = null

    @JvmField
    var currentKey: String? = ""

    @JvmField
    var cacheEnabled: Boolean = true
    override val resultLiveData: MutableLiveData<DiningPrefetchedResultModel> =
        MutableLiveData<DiningPrefetchedResultModel>()

    /**
     * Maps each selection key to its latest value; recordRequest fills it and matchesValue reads
     * it.
     */
    override val selectionMap: HashMap<String?, String?> = HashMap()

    /**
     * Maps each "0" value to the "1" value recorded while it was selected, so a later return to
     * that "0" value can rebuild the merged key.
     */
    override val reverseMap: HashMap<String?, String?> = HashMap()

    /**
     * With no selection stored yet, the value alone becomes the key. Otherwise key
     * "1" is paired with the "0" value, e.g. "0"="a" then ("b","1") gives mergeKeys("a","b").
     */
    override fun recordRequest(requestType: RequestType, value: String?, key: String?) {
        this.requestPair = Pair(key, value)
        if (this.selectionMap.size == 0) {
            this.selectionMap[key] = value
            this.currentKey = this.selectionMap[key]
            if (requestType == RequestType.TAB_REFRESH) {
                this.needsRefresh = !this.needsRefresh
            }
            return
        }
        if (key == "1") {
            val previousTabValue: String? = this.selectionMap["0"]
            val previousTabValueOrEmpty: String = if (previousTabValue == null) "" else previousTabValue
            // Records which "1" value went with the current "0" value; a missing "0" value is
            // stored under a null key, which HashMap allows.
            this.reverseMap[previousTabValue] = value
            this.selectionMap[key] = value
            this.currentKey = mergeKeys(previousTabValueOrEmpty, value ?: "")
            this.needsRefresh = false
        } else if (this.reverseMap[value] == null) {
            this.needsRefresh = true
            this.selectionMap[key] = value
            this.currentKey = mergeKeys(value ?: "", "")
        } else {
            val mapValue: String? = this.reverseMap[value]
            this.selectionMap[key] = value
            this.currentKey = mergeKeys(value ?: "", mapValue ?: "")
            this.needsRefresh = false
        }
    }

    /**
     * Returns true only for a TAB_REFRESH while prefetch is enabled, currentKey is non-null and
     * the helper reports a cached result for currentKey; a missing cache entry gives false.
     */
    fun shouldRefresh(requestType: RequestType?): Boolean {
        if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.isPrefetchEnabled() && this.currentKey != null && requestType == RequestType.TAB_REFRESH) {
            val key: String? = this.currentKey
            if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.isPrefetchEnabled() && key != null && !(this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.hasCachedResult(
                    key
                )
            ) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Adds keysList in two passes: first to the helper's appliedFiltersMap sets, then to the
     * appliedFilterList of the prefetched results. When splitKey returns a pair, its first part
     * replaces the full key as the map entry; nothing happens when currentKey is null or empty.
     */
    override fun addAppliedFilters(keysList: Set<String>) {
        val key: String? = this.currentKey
        val requestId: Pair<String?, String?>? = DiningHomeListPrefetchHelper.splitKey(key)
        if (!key.isNullOrEmpty()) {
            // Without the filter flag the filters go to every cached key, with it only to the current one.
            if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.filterFlag != true) {
                if (requestId == null) {
                    // Makes sure an entry exists for the full key, then adds keysList; on an empty
                    // map the new entry is the only one, so both branches leave the same sets.
                    if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap.isEmpty()) {
                        (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key] =
                            LinkedHashSet()
                        val mapValue: MutableSet<String>? =
                            (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key]
                        if (mapValue != null) {
                            mapValue.addAll(keysList)
                        }
                    } else {
                        if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key] == null) {
                            (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key] =
                                LinkedHashSet()
                        }
                        for (entry in (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap.entries) {
                            entry.value.addAll(
                                keysList
                            )
                        }
                    }
                } else if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap.isEmpty()) {
                    (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first ?: ""] =
                        LinkedHashSet()
                    val mapValue: MutableSet<String>? =
                        (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first]
                    if (mapValue != null) {
                        mapValue.addAll(
                            keysList
                        )
                    }
                } else {
                    // Works as above but uses the first part from splitKey as the key, with ""
                    // when that part is null, and then extends every entry.
                    if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first ?: ""] == null) {
                        (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first ?: ""] =
                            LinkedHashSet()
                    }
                    for (entry in (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap.entries) {
                        entry.value.addAll(
                            keysList
                        )
                    }
                }
            } else if (requestId == null) {
                if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key] == null) {
                    (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key] =
                        LinkedHashSet()
                }
                val mapValue: MutableSet<String>? =
                    (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key]
                if (mapValue != null) {
                    mapValue.addAll(
                        keysList
                    )
                }
            } else {
                if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first] == null) {
                    (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first ?: ""] =
                        LinkedHashSet()
                }
                val mapValue: MutableSet<String>? =
                    (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first]
                if (mapValue != null) {
                    mapValue.addAll(
                        keysList
                    )
                }
            }
            // The second pass updates the appliedFilterList of the cached results, using the same
            // rule on the flag as the first pass.
            if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.filterFlag != true) {
                val iterator = (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap.entries.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    iterator.next().value.appliedFilterList.addAll(
                        keysList
                    )
                }
            } else {
                // filterFlag is true here, so only cached keys related to the current one are
                // updated.
                val newKey: Pair<String?, String?>? = DiningHomeListPrefetchHelper.splitKey(key)
                if (newKey == null) {
                    val iterator = (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap.entries.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            break
                        }
                        val entry = iterator.next()
                        if (entry.key == key) {
                            entry.value.appliedFilterList.addAll(
                                keysList
                            )
                        }
                    }
                } else {
                    // An entry matches when splitKey gives it the same first part as the current
                    // key, so every cached key sharing that first part gets the filters.
                    val mainKey = newKey.first
                    val iterator = (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap.entries.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            break
                        }
                        val entry = iterator.next()
                        val checkKey: Pair<String?, String?>? =
                            DiningHomeListPrefetchHelper.splitKey(entry.key)
                        if (checkKey?.first == mainKey) {
                            entry.value.appliedFilterList.addAll(
                                keysList
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the current key, its split parts and whether this is a FILTERS request to the
     * helper's handleRequest. LOAD_MORE and PULL_TO_REFRESH requests, and a disabled prefetch,
     * skip the call and leave firstKey unchanged.
     */
    fun applyRequestFilters(requestType: RequestType?) {
        if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.isPrefetchEnabled() && requestType != RequestType.LOAD_MORE && requestType != RequestType.PULL_TO_REFRESH) {
            val splitKey: Pair<String?, String?>? = DiningHomeListPrefetchHelper.splitKey(this.currentKey)
            this.firstKey = splitKey?.first
            (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.handleRequest(
                this.currentKey,
                this.firstKey,
                splitKey?.second,
                requestType == RequestType.FILTERS
            )
        }
    }

    /**
     * Compares the stored value for key with value, ignoring case; a key with no entry matches
     * only a null value, since String?.equals returns true when both sides are null.
     */
    override fun matchesValue(value: String?, key: String?): Boolean =
        (this.selectionMap.get(key).equals(value, true))

    override fun setCacheFlag(refresh: Boolean?) {
        this.cacheFlag = refresh
    }

    /**
     * Read straight from the helper, which setCurrentTab writes.
     */
    override val currentTab: String
        get() = (this as DiningSearchPrefetchRepoImpl).prefetchHelper.currentTab

    /**
     * Acts only when prefetch is enabled and currentKey is non-empty. The first save for a key
     * creates an entry with a null state and drops the parcelable; only later saves to that
     * existing entry store it.
     */
    override fun saveState(parcelable: Parcelable?) {
        val key: String? = this.currentKey
        if (!key.isNullOrEmpty()) {
            if ((this as DiningSearchPrefetchRepoImpl).prefetchHelper.isPrefetchEnabled()) {
                val prefetchedResultMap: HashMap<String, DiningPrefetchedResultModel> =
                    (this as DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap
                if (!prefetchedResultMap.containsKey(key)) {
                    val prefetchedResultModel = DiningPrefetchedResultModel()
                    prefetchedResultModel.currentState = null
                    prefetchedResultMap[key] = prefetchedResultModel
                } else {
                    val prefetchedResultModel =
                        prefetchedResultMap[key] ?: DiningPrefetchedResultModel()
                    prefetchedResultModel.currentState = parcelable
                    prefetchedResultMap[key] = prefetchedResultModel
                }
            }
        }
    }

    /**
     * A null tab becomes "0", and the same value is copied into the helper's request params.
     */
    override fun setCurrentTab(tabType: String?) {
        (this as DiningSearchPrefetchRepoImpl).prefetchHelper.apply {
            currentTab = tabType ?: "0"
            requestParams.tab = currentTab
        }
    }

    /**
     * Null and false both count as not set, since the filter methods test filterFlag != true.
     */
    override fun setFilterFlag(set: Boolean?) {
        (this as DiningSearchPrefetchRepoImpl).prefetchHelper.filterFlag = set
    }

    override val appliedFiltersMap: HashMap<String, MutableSet<String>>
        get() = (this as DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap

    /**
     * Mirrors addAppliedFilters but only removes: no entries are created, and a missing entry is
     * skipped. Without the filter flag the keys leave every applied-filter set and every cached
     * result; with it, only the current key's entry or entries sharing the first part from
     * splitKey are changed.
     */
    override fun removeAppliedFilters(keysList: Set<String>) {
        val key: String? = this.currentKey
        val requestId: Pair<String?, String?>? = DiningHomeListPrefetchHelper.splitKey(key)
        if (!key.isNullOrEmpty()) {
            if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.filterFlag != true) {
                val iterator = (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap.entries.iterator()
                while (iterator.hasNext()) {
                    iterator.next().value.removeAll(
                        keysList
                    )
                }
            } else if (requestId == null) {
                val mapValue: MutableSet<String>? =
                    (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[key]
                if (mapValue != null) {
                    mapValue.removeAll(
                        keysList
                    )
                }
            } else {
                val mapValue: MutableSet<String>? =
                    (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.appliedFiltersMap[requestId.first]
                if (mapValue != null) {
                    mapValue.removeAll(
                        keysList
                    )
                }
            }
            if ((this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.filterFlag != true) {
                val iterator = (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap.entries.iterator()
                while (iterator.hasNext()) {
                    iterator.next().value.appliedFilterList.removeAll(
                        keysList
                    )
                }
                return
            }
            val newKey: Pair<String?, String?>? = DiningHomeListPrefetchHelper.splitKey(key)
            if (newKey == null) {
                val iterator = (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.key == key) {
                        entry.value.appliedFilterList.removeAll(
                            keysList
                        )
                    }
                }
                return
            }
            val mainKey = newKey.first
            val iterator = (this as com.zomato.dining.search.source.DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap.entries.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    return
                }
                val entry = iterator.next()
                val checkKey: Pair<String?, String?>? = DiningHomeListPrefetchHelper.splitKey(entry.key)
                if (checkKey?.first == mainKey) {
                    entry.value.appliedFilterList.removeAll(
                        keysList
                    )
                }
            }
        }
    }

    /**
     * Null whenever prefetch is disabled; otherwise whatever the helper holds for currentKey.
     */
    override val cachedResult: DiningPrefetchedResultModel?
        get() {
            val prefetchHelper = (this as DiningSearchPrefetchRepoImpl).prefetchHelper
            return if (prefetchHelper.isPrefetchEnabled())
                prefetchHelper.getPrefetchedResult(this.currentKey) else null
        }

    /**
     * Reports only whether prefetch is enabled, not whether anything is cached for currentKey.
     */
    override fun hasPrefetchData(): Boolean =
        (this as DiningSearchPrefetchRepoImpl).prefetchHelper.isPrefetchEnabled()

    /**
     * Reads the stored state without checking whether prefetch is enabled; a null currentKey looks
     * up the "" entry.
     */
    override val savedState: Parcelable?
        get() {
            val key: String? = this.currentKey
            return ((this as DiningSearchPrefetchRepoImpl).prefetchHelper.prefetchedResultMap[key ?: ""])?.currentState
        }

    companion object {
        @JvmStatic
        fun mergeKeys(key1: String, key2: String): String {
            if (key1.isEmpty()) {
                return key2
            }
            return if (key2.isEmpty()) key1 else "$key1->$key2"
        }
    }
}
