/*
 * Handles a restaurant search reply by converting its list with convertToChooseRestaurants and
 * passing it straight to the listener. It skips the filtering, header and caching that
 * ChooseRestaurantDataManager.fetchRestaurants applies.
 */
package com.zomato.reviewsFeed.chooserestaurant

import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class RestaurantsCallback(val listener: ChooseRestaurantDataManager.ChooseRestaurantListener?, val chooseRestaurantDataManager: ChooseRestaurantDataManager) : APICallback<RestaurantsContainer>() {

    override fun handleError(call: Call<RestaurantsContainer>, throwable: Throwable?) {
        // A search cancelled for a newer query or a cleared box is not reported.
        if (!call.isCanceled) listener?.onError()
    }

    override fun handleSuccess(call: Call<RestaurantsContainer>, response: Response<RestaurantsContainer>) {
        val restaurantsContainer = response.body()
        // A missing body or an empty list is reported through onError rather than as an empty
        // result.
        if (ListUtils.isEmpty(restaurantsContainer?.restaurants)) {
            listener?.onError()
            return
        }

        val chooseRestaurants =
            ChooseRestaurantDataManager.convertToChooseRestaurants(chooseRestaurantDataManager, restaurantsContainer?.restaurants)

        listener?.onRestaurantsLoaded(chooseRestaurants)
    }

}
