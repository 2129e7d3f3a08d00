/*
 * Adapts TabState success and failure callbacks to a ReviewsListener, and delegates every
 * TabFilter member to the shared model passed in.
 */
package com.zomato.reviewsFeed.review.display.repository

import android.os.Bundle
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.TabState
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.TabFilter
import com.zomato.reviewsFeed.review.display.network.ReviewsApi

class ReviewsRepository(
    val index: Int,
    val arguments: Bundle?,
    val listener: ReviewsListener,
    val sharedModel: TabFilter
) : TabFilter by sharedModel, TabState {
    val reviewApi: ReviewsApi = MxDiningHelper.createService(ReviewsApi::class.java)

    override fun onFailure(e: Throwable?) {
        listener.onFailure()
    }

    /**
     * Data that is not a ReviewApiResponseModel, including null, is dropped without calling either
     * listener method.
     */
    override fun onSuccess(data: Any?) {
        (data as? ReviewApiResponseModel)?.let {
            listener.onSuccess(it)
        }
    }

    companion object

    interface ReviewsListener {
        fun onFailure()
        fun onSuccess(model: ReviewApiResponseModel)
    }
}
