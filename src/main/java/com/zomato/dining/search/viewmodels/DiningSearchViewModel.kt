package com.zomato.dining.search.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.dining.search.DiningSearchRequester
import androidx.lifecycle.Observer
import com.zomato.dining.home.prefetch.DiningHomeListPrefetchHelper
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel
import com.zomato.dining.search.prefetch.DiningSearchCachedResultRepo
import com.zomato.dining.search.source.DiningSearchSource
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.data.DiningSearchHeaderData
import com.zomato.dining.search.data.SearchBarContainerData
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextActionListener
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dining search page's state: its filters (the shared search filter base), its header and its
 * results, fetched through the search repository with the page's init model and the applied filters.
 */
class DiningSearchViewModel(
    private val initModel: DiningSearchV14Activity.InitModel?,
    private val requester: DiningSearchSource
) : BaseSearchFilterViewModel(), ImageTextActionListener {

    /** A tab's answer that the repository kept (prefetched or seen) comes through its result feed. */
    private val cachedResultObserver = Observer<DiningPrefetchedResultModel?> { model ->
        model?.searchResponse?.let { searchResultsLD.value = Resource.success(it) }
    }

    init {
        (requester as? DiningSearchCachedResultRepo)?.resultLiveData?.observeForever(cachedResultObserver)
    }

    override fun onCleared() {
        (requester as? DiningSearchCachedResultRepo)?.resultLiveData?.removeObserver(cachedResultObserver)
        super.onCleared()
    }

    /** Why the last page was asked for. */
    var requestType: RequestType = RequestType.INITIAL
    /** Whether the search page that the bar opens starts with autocomplete. */
    var enableAutoCompleteFlag: Boolean = false
    val headerDataLD = MutableLiveData<DiningSearchHeaderData?>()
    val searchResultsLD = MutableLiveData<Resource<DiningSearchAPIResponse>>()
    /** An action the page runs (it needs an activity). */
    val actionEvent = SingleLiveEvent<ActionItemData?>()
    /** The filter sheet to open, by the tapped filter's key. */
    val openFilterEvent = SingleLiveEvent<String?>()
    /** The page's context, for the filter sheet's dialogs. */
    var dialogContext: WeakReference<Context>? = null
    /** The search bar's look and its container's, as the last answer gave them. */
    val searchBarLD = MutableLiveData<SearchBarData?>()
    val searchBarContainerData = MutableLiveData<SearchBarContainerData?>()
    /** The action a bookmark toggled on a row asks to run once saved. */
    val triggerBookmarkSuccessActionLiveData = SingleLiveEvent<ActionItemData?>()

    /** The page's header (its billboard) and its search bar's look go until the next answer gives them again. */
    fun resetBillboard() {
        headerDataLD.value = null
    }

    fun resetSearchBar() {
        searchBarLD.value = null
        searchBarContainerData.value = null
    }

    fun getInitialData(requestType: RequestType) {
        this.requestType = requestType
        searchResultsLD.value = Resource(Resource.Status.LOADING, null, null)
        val queryMap = HashMap<String, Any>(getPostBodyMap()).apply { putAll(getExtraQueryParams()) }
        val requestData = DiningSearchRequester.SearchResultsRequestData(
            searchKeyword = initModel?.searchKeyword,
            postBackParams = postBackParams,
            postBackParamsV2 = postBackParamsV2,
            previousSearchParams = previousSearchParams,
            previousSearchParamsV2 = previousSearchParamsV2,
            loadMore = false,
            queryMap = queryMap,
            searchResultType = initModel?.searchType ?: DiningSearchResultType.GENERIC,
            requestType = requestType,
            postBodyParams = initModel?.postBodyParams,
            apiData = initModel?.apiData,
            searchPageTrackingData = initModel?.searchPageTrackingData
        )
        requester.fetchSearchResults(requestData, object : ResponseCallback<DiningSearchAPIResponse> {
            override fun onSuccess(response: DiningSearchAPIResponse) {
                response.searchBarData?.let { searchBarLD.postValue(it) }
                response.searchBarContainerData?.let { searchBarContainerData.postValue(it) }
                searchResultsLD.postValue(Resource.success(response))
            }

            override fun onFailure(t: Throwable?) {
                searchResultsLD.postValue(Resource(Resource.Status.ERROR, null, t?.message))
            }
        })
    }

    /**
     * The dates picked on the date range sheet go with the next calls, as days; the page reloads
     * with them.
     */
    fun onDatesApplied(startDate: Date?, endDate: Date?) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val params = HashMap<String, String>(extraQueryParamsMap ?: hashMapOf())
        startDate?.let { params["start_date"] = format.format(it) }
        endDate?.let { params["end_date"] = format.format(it) }
        setExtraQueryParams(params)
        getInitialData(RequestType.FILTERS)
    }

    /** A tab tapped: the page asks for its results (the repository answers a kept one at once). */
    fun onTabSelected(tabId: String?) {
        val repo = requester as? DiningSearchCachedResultRepo
        if (tabId == null || repo?.matchesValue(tabId, "0") == true) return
        repo?.recordRequest(RequestType.TAB_REFRESH, tabId, "0")
        setExtraQueryParams(HashMap(extraQueryParamsMap ?: hashMapOf()).apply { put(DiningHomeListPrefetchHelper.TAB_ID, tabId) })
        getInitialData(RequestType.TAB_REFRESH)
    }

    fun handleActionItemData(actionItemData: ActionItemData?) {
        actionEvent.value = actionItemData
    }

    /** A tapped row (a result, or the page's header row) runs its click action. */
    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        handleActionItemData(type?.clickAction)
    }

    override fun refreshWithAppliedFilterOrGetInitalData() {
        getInitialData(RequestType.FILTERS)
    }

    override fun refreshWithAppliedFilters() {
        getInitialData(RequestType.FILTERS)
    }

    override fun openFilterDialog(filterKey: String?) {
        openFilterEvent.value = filterKey
    }

    override fun trackFilterPillClick(data: FilterObject.FilterItem) {
        com.zomato.ui.atomiclib.init.AtomicLibInit.trackingProvider?.getTracker()?.trackEvent(data, "tap", null, null, null)
    }

    override fun onFilterDialogClearAllClicked(list: List<FilterObject.FilterItem>) {
        resetPostBackParams()
        clearAllFilters()
        getInitialData(RequestType.FILTERS)
    }

    override fun injectDialogContext(): Context? = dialogContext?.get()
}
