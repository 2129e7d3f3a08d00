/*
 * Passes a Retrofit review response to the listener of the owning ReviewsRepository, calling
 * onSuccess only for a successful response that has a body.
 */
package com.zomato.reviewsFeed.review.display.repository

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewResponseCallback(val owner: ReviewsRepository) :
    Callback<ReviewApiResponseModel> {
    override fun onFailure(
        call: Call<ReviewApiResponseModel>,
        t: Throwable
    ) {
        // The throwable is not passed on, so the listener cannot tell a network error from an
        // unsuccessful HTTP response.
        owner.listener.onFailure()
    }

    override fun onResponse(
        call: Call<ReviewApiResponseModel>,
        response: Response<ReviewApiResponseModel>
    ) {
        if (response.isSuccessful && response.body() != null) {
            response.body()?.let {
                owner.listener.onSuccess(it)
            }
        } else {
            owner.listener.onFailure()
        }
    }
}
