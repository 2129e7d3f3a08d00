/*
 * Handles the ads response requested in RestaurantRepository.onSuccess. It forwards a non-null
 * body to the repository's listener, cast to AdsListener. Non-2xx responses, empty bodies and
 * errors produce no callback.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAds
import retrofit2.Call
import retrofit2.Response

class RestaurantAdsCallback(private val repository: RestaurantRepository) : APICallback<RestaurantAds>() {
    override fun handleSuccess(call: Call<RestaurantAds>, response: Response<RestaurantAds>) {
        if (response.raw().isSuccessful) {
            response.body()?.let {
                (repository.listener as RestaurantRepository.AdsListener).onAdsLoaded(it)
            }
        }
    }

    override fun handleError(call: Call<RestaurantAds>, fail: Throwable) {
    }
}
