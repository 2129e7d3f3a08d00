/*
 * Turns the callback-based upload manager's save-address call into a suspend function. saveAddress
 * moves to the IO dispatcher and suspends the caller. It then passes every field of the request
 * data to RestaurantUploadManager.saveAddress together with an APICallback. The callback resumes
 * the caller with a SaveAddressResult: Success when the response status reads "success", and Error
 * in every other case.
 */
package com.zomato.library.locations.newuser.repo.address

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.newuser.repo.address.models.SaveAddressRequestData
import com.zomato.library.locations.newuser.repo.address.models.SaveAddressResult
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

class UploadManagerAddressRepo : AddressRepo {

    override suspend fun saveAddress(saveAddressRequestData: SaveAddressRequestData): SaveAddressResult {
        return withContext(Dispatchers.IO) {
            // The caller stays suspended until a handler calls resume. If neither handler runs,
            // the caller never returns. A second resume on the same continuation throws
            // IllegalStateException.
            suspendCoroutine { cont ->

                val networkApi = RestaurantUploadManager.getInstance()
                val callback = object : APICallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>() {
                    override fun handleError(call: Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?, t: Throwable?) {
                        // The throwable is dropped and the message is null, so callers see a
                        // transport failure as an Error with no message.
                        cont.resume(SaveAddressResult.Error(null))
                    }

                    override fun handleSuccess(call: Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?, response: Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?) {
                        val body = response?.body()
                        // The check is case-insensitive and null-safe. A missing body, container
                        // or status gives false and falls through to Error.
                        if ("success".equals(body?.responseContainer?.status, ignoreCase = true)) {
                            // This !! cannot fail, because the check above passes only when body
                            // and responseContainer are non-null.
                            val addressId = body!!.responseContainer.addressId
                            val userAddress = body.responseContainer.userAddress
                            cont.resume(SaveAddressResult.Success(addressId, userAddress))
                        } else {
                            cont.resume(SaveAddressResult.Error(body?.responseContainer?.errorMessage))
                        }
                    }
                }

                // Arguments are passed by position, so their order must match the manager's
                // parameter list. resId is sent as a string, a null userAddressId is sent as 0,
                // and the last two arguments are always null.
                networkApi.saveAddress(saveAddressRequestData.address, saveAddressRequestData.instructions, saveAddressRequestData.alias, saveAddressRequestData.resId?.toString(),
                    saveAddressRequestData.mPreOrderEventId, saveAddressRequestData.userAddressId ?: 0, saveAddressRequestData.tempAddressId, saveAddressRequestData.trackingSource, saveAddressRequestData.addressLat,
                    saveAddressRequestData.addressLon, saveAddressRequestData.place, saveAddressRequestData.changevendorAddress, saveAddressRequestData.locationId,
                    saveAddressRequestData.poi, saveAddressRequestData.addressTemplate, saveAddressRequestData.lat, saveAddressRequestData.lon, saveAddressRequestData.accuracy,
                    saveAddressRequestData.mapMovedByUser, saveAddressRequestData.locationServicesOn, saveAddressRequestData.locationPermissionGiven, saveAddressRequestData.forceAddressAddition,
                    saveAddressRequestData.addressInputSource, saveAddressRequestData.locationFlow, saveAddressRequestData.initialLat, saveAddressRequestData.initialLon, saveAddressRequestData.audioUrl,
                    saveAddressRequestData.addressEndpointConfig, callback, null, null)
            }
        }
    }

    companion object {

    }
}
