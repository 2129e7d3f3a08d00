/*
 * Handles a search-tags response by storing a successful body as the repository's lastResponse and
 * sending the tags that collectTags pulls from it to the listener; any other outcome reports
 * onSearchFailed.
 */
package com.zomato.reviewsFeed.review.display.repository

import com.zomato.reviewsFeed.review.display.model.SearchResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewSearchCallback(val repository: ReviewSearchRepository) :
    Callback<SearchResponseModel> {
    override fun onFailure(
        call: Call<SearchResponseModel>,
        t: Throwable
    ) {
        // A call cancelled by the caller is dropped silently instead of being reported as a failed
        // search.
        if (!call.isCanceled) {
            repository.listener?.onSearchFailed()
        }
    }

    override fun onResponse(
        call: Call<SearchResponseModel>,
        response: Response<SearchResponseModel>
    ) {
        val responseModel = response.body()
        if (response.isSuccessful && responseModel != null) {
            repository.lastResponse = responseModel
            repository.listener?.onSearchResults(repository.collectTags())
        } else {
            repository.listener?.onSearchFailed()
        }
    }
}
