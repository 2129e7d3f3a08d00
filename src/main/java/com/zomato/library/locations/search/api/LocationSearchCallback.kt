/*
 * Turns Retrofit results for a location search into SearchResultsData, handed to the
 * SearchCallback on the main thread. Every outcome, including errors, is delivered through
 * onSuccess. The success flag inside the data, not the callback method, tells the receiver whether
 * results came back. Each handler that is invoked off the main looper reposts itself there and
 * runs again.
 */
package com.zomato.library.locations.search.api

import android.os.Handler
import android.os.Looper
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.search.model.LocationSearchModelImpl.SearchCallback
import com.zomato.library.locations.search.model.LocationSearchModelImpl.SearchResultsData
import retrofit2.Call

class LocationSearchCallback(callback: SearchCallback) :
    APICallback<LocationSearchResultsResponse>() {

    @JvmField
    val callback: ResponseCallback<SearchResultsData> = callback

    override fun handleError(call: Call<LocationSearchResultsResponse>, error: Throwable) {
        // Retrofit answers on OkHttp's thread; the results are handed on on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The reposted call re-enters this same method and passes the looper check. Because
            // the cancellation test runs only after the hop, a call cancelled in the meantime is
            // still dropped.
            Handler(Looper.getMainLooper()).post { handleError(call, error) }
            return
        }
        if (!call.isCanceled) {
            // An error carries its message in the status position and sets the success flag to
            // false, with no results and no HTTP code.
            callback.onSuccess(SearchResultsData(null, null, error.message, false, false, null, null))
        }
    }

    override fun handleSuccess(
        call: Call<LocationSearchResultsResponse>,
        response: retrofit2.Response<LocationSearchResultsResponse>
    ) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { handleSuccess(call, response) }
            return
        }
        val searchResults = response.body()
        val rawResponse = response.raw()
        if (searchResults != null && searchResults.status == "success") {
            callback.onSuccess(
                SearchResultsData(
                    searchResults.locationSuggestions ?: ArrayList(),
                    rawResponse.code,
                    searchResults.status,
                    true,
                    searchResults.shouldRetainResults == true,
                    searchResults.emptyResultError?.text,
                    searchResults.topSearchSnippetsV2
                )
            )
        } else {
            // A missing body or a non-success status still reports the HTTP code, along with
            // whatever status, error text and snippets the body held.
            callback.onSuccess(
                SearchResultsData(
                    null,
                    rawResponse.code,
                    searchResults?.status,
                    false,
                    searchResults?.shouldRetainResults == true,
                    searchResults?.emptyResultError?.text,
                    searchResults?.topSearchSnippetsV2
                )
            )
        }
    }
}
