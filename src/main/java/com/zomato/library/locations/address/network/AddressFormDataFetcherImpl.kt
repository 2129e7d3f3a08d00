/*
 * Loads the add-address page and saves addresses through AddressFormService. fetch goes through
 * fetchData, which builds the request body from the caller's params plus the address id, the
 * current app location and the source. It then hands back the container's response payload after
 * checking it. performSaveAddress posts the save request with a location accuracy header. Both
 * calls run inside safeApiCall, and its data is returned.
 */
package com.zomato.library.locations.address.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.network.utils.safeApiCall
import com.zomato.library.locations.address.records.addaddress.AddAddressPageResponseData
import com.zomato.library.locations.address.records.saveaddress.SaveAddressRequest
import com.zomato.library.locations.address.records.saveaddress.SaveAddressResponse
import java.io.IOException
import java.io.Serializable

internal class AddressFormDataFetcherImpl(
    private val addressFormService: AddressFormService,
    private val locationKit: LocationService
) : AddressFormDataFetcher {

    companion object {
        private const val ZERO = 0
    }

    /**
     * A null container, a null response key or a status other than "success" (case ignored, so
     * "SUCCESS" passes) all throw IOException.
     */
    override suspend fun fetch(requestData: FormRequestData): AddAddressPageResponseData = fetchData(requestData)?.let {
        if (it.response == null) {
            throw IOException("Invalid Response: response key not found in response")
        }
        if (!it.status.equals("success", true)) {
            throw IOException("Invalid Response: status not success")
        }
        it.response
    } ?: throw IOException("Invalid Response: response key not found in response")

    private suspend fun fetchData(requestData: FormRequestData): AddAddressPageResponseData.Container? {
        val response = safeApiCall {
            addressFormService.addAddressPage(
                HashMap<String, Any?>().apply {
                    // Caller params go in first, so the fixed keys put afterwards overwrite any
                    // caller key with the same name.
                    putAll(requestData.params)
                    requestData.addressId?.let { put("address_id", it.toInt()) }
                    // Even with no current location, a CurrentLocation with all fields null is
                    // still sent.
                    put(
                        "current_app_location",
                        CurrentLocation(
                            locationKit.getCurrentLocation()?.addressId,
                            locationKit.getCurrentLocation()?.entityTitle,
                            locationKit.getCurrentLocation()?.entitySubtitle
                        )
                    )
                    put("source", requestData.source.source)
                }
            )
        }
        return response.data
    }

    override suspend fun performSaveAddress(request: SaveAddressRequest): SaveAddressResponse? {
        val response = safeApiCall {
            addressFormService.addAddress(
                // -1 when no location is available
                if (LocationService.isLocationAvailable()) {
                    LocationService.instance.accuracy.toInt()
                } else -1,
                request
            )
        }
        return response.data
    }

    /**
     * Serialized into the request body under the snake_case keys named in the annotations.
     */
    data class CurrentLocation(
        @Expose
        @SerializedName("address_id")
        val addressId: Int? = null,
        @Expose
        @SerializedName("entity_title")
        val entityTitle: String? = null,
        @Expose
        @SerializedName("entity_subtitle")
        val entitySubtitle: String? = null
    ) : Serializable
}
