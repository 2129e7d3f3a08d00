/*
 * Defines how dining searches are run: callers build a SearchResultsRequestData and receive a
 * DiningSearchAPIResponse through a ResponseCallback. They can also clear search state or reach
 * the DiningSearchService directly. In the request data only requestType is a var, so it can be
 * set after construction. Every other field, including loadMore and pageIndex for paging, is fixed
 * once built.
 */
package com.zomato.dining.search

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.AdditionalFilterParams
import com.zomato.commons.network.ResponseCallback
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.search.network.DiningSearchService
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.util.HashMap

/**
 * Contract for running dining searches. Requests are described by SearchResultsRequestData,
 * which starts at page 1 with the GENERIC result type.
 */
interface DiningSearchRequester {
    fun resetSearch ()

    /**
     * The result arrives asynchronously through the callback instead of as a return value.
     */
    fun performSearch(requestData: SearchResultsRequestData, callback: ResponseCallback<DiningSearchAPIResponse>)

    /**
     * The return type is nullable, so callers must handle the case where no service is available.
     */
    fun getNetworkApi(): DiningSearchService?

    data class SearchResultsRequestData(
        val searchKeyword: String?,
        val postBackParams: String?,
        val postBackParamsV2: String?,
        val previousSearchParams: String?,
        val previousSearchParamsV2: String?,
        val loadMore: Boolean,
        val queryMap: HashMap<String, Any>? = null,
        val searchResultType: DiningSearchResultType = DiningSearchResultType.GENERIC,
        val isGoldModeOn: Boolean? = false,
        var requestType: RequestType? = null,
        val postBodyParams: String? = null,
        val subTabPageType: String? = null,
        val apiData: ApiCallActionData? = null,
        val pageIndex: Long = 1L,
        val additionalFilters: AdditionalFilterParams? = null,
        val searchPageTrackingData: DiningSearchV14Activity.SearchPageTrackingData? = null
    )
}
