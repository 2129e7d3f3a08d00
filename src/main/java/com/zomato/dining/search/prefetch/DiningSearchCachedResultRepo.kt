/*
 * Defines the contract for the dining search cache layer. Callers record each selection with
 * recordRequest, then read cachedResult or savedState and change filters through the add and
 * remove methods. BaseDiningSearchCachedResultRepoImpl implements it and backs selectionMap,
 * reverseMap and requestPair with its own fields.
 */
package com.zomato.dining.search.prefetch

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel

interface DiningSearchCachedResultRepo {
    fun recordRequest(requestType: RequestType, id: String?, type: String?)
    fun matchesValue(value: String?, type: String?): Boolean
    fun addAppliedFilters(keysList: Set<String>)
    fun setCacheFlag(refresh: Boolean?)
    val selectionMap: HashMap<String?, String?>
    val currentTab: String
    fun saveState(parcelable: Parcelable?)
    fun setFilterFlag(set: Boolean?)
    val requestPair: Pair<String?, String?>?
    val appliedFiltersMap: HashMap<String, MutableSet<String>>
    val cachedResult: DiningPrefetchedResultModel?
    val resultLiveData: MutableLiveData<DiningPrefetchedResultModel>
    fun removeAppliedFilters(keysList: Set<String>)
    val reverseMap: HashMap<String?, String?>
    fun hasPrefetchData(): Boolean
    val savedState: Parcelable?
    fun setCurrentTab(tabType: String?)
}
