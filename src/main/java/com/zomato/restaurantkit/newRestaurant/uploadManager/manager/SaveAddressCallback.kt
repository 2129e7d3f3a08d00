package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer
import retrofit2.Call
import retrofit2.Response

/**
 * The result of an address save: the manager tells its upload listeners (a failure with no
 * response reports code 0), then the caller's own callback gets the same result.
 */
class SaveAddressCallback(
    private val manager: RestaurantUploadManager,
    private val callback: APICallback<GsonGenericAddAddressResponseContainer>,
    private val message: String?,
    private val addressId: Int
) : APICallback<GsonGenericAddAddressResponseContainer>() {

    override fun handleSuccess(
        call: Call<GsonGenericAddAddressResponseContainer>,
        response: Response<GsonGenericAddAddressResponseContainer>
    ) {
        RestaurantUploadManager.notifyAddressSaved(manager, response, addressId, message ?: "")
        callback.handleSuccess(call, response)
    }

    override fun handleError(call: Call<GsonGenericAddAddressResponseContainer>, t: Throwable) {
        RestaurantUploadManager.notifyAddressSaved(manager, null, addressId, message ?: "")
        callback.handleError(call, t)
    }
}
