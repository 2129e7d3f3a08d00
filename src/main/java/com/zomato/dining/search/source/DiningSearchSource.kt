package com.zomato.dining.search.source

import com.zomato.commons.network.ResponseCallback
import com.zomato.dining.search.DiningSearchRequester
import com.zomato.dining.search.data.DiningSearchAPIResponse

/**
 * A source of dining search results. Each request is answered through a callback rather than a
 * return value.
 */
interface DiningSearchSource {
    
    /**
     * Searches for search result data
     *
     * @param requestData request parameters for fetching search results.
     * @param callback callback executed once result is available.
     */
    fun fetchSearchResults(
            requestData: DiningSearchRequester.SearchResultsRequestData,
            callback: ResponseCallback<in DiningSearchAPIResponse>
        )

}
