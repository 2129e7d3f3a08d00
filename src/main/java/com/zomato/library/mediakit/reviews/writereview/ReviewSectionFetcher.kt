/*
 * Fetches a review section for a text and type through ReviewApiService, one request at a time:
 * each fetch cancels the previous call before starting another. The listener hears onStart once
 * the new call exists and onItemsLoaded with the body's items on success. It hears onLoadFailed
 * for an unsuccessful response, a null body or a network error.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.mediakit.reviews.api.ReviewApiService
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.Response

class ReviewSectionFetcher(private val listener: ReviewSectionListener?) {
    var call: Call<ReviewSectionItem>? = null
    private val api: ReviewApiService = MxDiningHelper.createService(ReviewApiService::class.java)

    interface ReviewSectionListener {
        fun onStart()
        fun onItemsLoaded(items: List<ReviewSectionItem>?)
        fun onLoadFailed()
    }

    fun fetchSection(text: String, type: String?) {
        call?.cancel()
        // If the service returns no call, call becomes null and the listener hears nothing.
        call = api.getReviewSection(type, text)?.also { newCall ->
            listener?.onStart()
            newCall.enqueue(object : APICallback<ReviewSectionItem>() {
                override fun handleSuccess(call: Call<ReviewSectionItem>?, response: Response<ReviewSectionItem>?) {
                    if (response != null && !response.isSuccessful) {
                        handleError(call, null)
                        return
                    }
                    // A null body goes to handleError with no throwable.
                    val body = response?.body()
                    if (body != null) listener?.onItemsLoaded(body.items) else handleError(call, null)
                }

                override fun handleError(call: Call<ReviewSectionItem>?, e: Throwable?) {
                    // True when this call was cancelled. A cancelled call, or an error whose
                    // message is exactly "Canceled", reports no failure, so a fetch replaced by a
                    // newer one stays silent.
                    val isCurrentCallActive = call?.isCanceled == true
                    if (e?.message != "Canceled" && !isCurrentCallActive) {
                        listener?.onLoadFailed()
                    }
                }
            })
        }
    }
}
