/*
 * Gets the user's predicted address, resolves a coordinate into a location through the address
 * API, and saves a chosen location. fetchLocation cancels the previous request, sends the device
 * location and permission state, stores the new call in currentCall, and enqueues
 * LocationCallback2 with every argument. The callback moves to the main thread. If the answer
 * disables the gateway tab, it calls fetchLocation again and marks that call as gatewayRepeatCall
 * so its answer is passed on rather than repeated. Both success and failure reach the caller
 * through callback.onSuccess.
 */
package com.zomato.library.locations.address.v2.network

import android.os.Handler
import android.os.Looper
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.locations.address.v2.repo.LocationResultListener
import com.zomato.library.locations.address.v2.repo.PredictedAddressListener
import com.zomato.library.locations.tracking.LocationTrackerImpl
import retrofit2.Call
import retrofit2.Response

class LocationFetcherImpl : LocationFetcher {

    /**
     * Service for the address endpoints; every request in this class goes through it.
     */
    private val api : AddressApi = MxDiningHelper.createService(AddressApi::class.java)
    /**
     * Latest location request from fetchLocation, kept so the next call can cancel it before
     * sending its own.
     */
    private var currentCall : Call<LocationFromLatLngResponse>? = null
    // The repeat that a gateway-disabled answer asked for; its own answer is handed on, not repeated.
    private var gatewayRepeatCall : Call<LocationFromLatLngResponse>? = null

    companion object {}


    /**
     * Fetches the predicted address for the given source with the default params;
     * PredictedAddressCallback hands the outcome to listener.
     */
    override fun fetchAddress(source : Int, listener : PredictedAddressListener){
        val call = api.getUserAddress(NetworkUtils.getDefaultParams(), source)
        call.enqueue(PredictedAddressCallback(listener))
    }

    override fun fetchLocation(
        latLng: ZLatLng,
        resId: Int,
        accuracy: Float,
        addressId: Int,
        isAddressFlow: Boolean,
        forceEntityTitle: String?,
        forceEntitySubtitle: String?,
        forceEntityName: String?,
        locationType: String?,
        entityType: String?,
        source: String?,
        isMapMoved: Boolean,
        postbackParams: String?,
        postBodyParams: String?,
        pageType: String?,
        templatedAddress: String?,
        initialMapPinLatitude: Double?,
        initialMapPinLongitude: Double?,
        action: String?,
        isNuAddressScreen: Boolean?,
        addressModel: Map<String, Any>?,
        callback: ResponseCallback<in AddressRequest>
    ){
        // When no device location is available, the device latitude and longitude are sent as null
        // instead of being read from the current manager.
        val isLocationAvailable = LocationService.isLocationAvailable()

        // Only one location request is kept in flight
        val preCall = currentCall
        // A cancelled request that then fails, or comes back without a body, reports nothing,
        // because both handlers check isCanceled.
        preCall?.cancel()
        LocationTrackerImpl.trackWifiStatus("location_fetcher_call", latLng.latitude.toString(), latLng.longitude.toString())

        // Keys are added only for non-null inputs, so with neither addressModel nor postBodyParams
        // an empty map is sent.
        val postBodyMap = HashMap<String, Any>()

        addressModel?.let {
            postBodyMap["address_model"] = it
        }

        postBodyParams?.let {
            postBodyMap["post_body_params"] = it
        }

        // accuracy is truncated to an Int, e.g. 2.7F becomes 2 and the default -1F becomes -1. The
        // three permission flags are negated, so true means fine location not granted, no
        // permission, or GPS off.
        val call = api.fetchLocation(
            latLng.latitude,
            latLng.longitude,
            if (isLocationAvailable) LocationService.instance.currentManager.latitude else null,
            if (isLocationAvailable) LocationService.instance.currentManager.longitude else null,
            resId,
            false,
            false,
            accuracy.toInt(),
            "",
            if (isAddressFlow) 1 else 0,
            addressId,
            forceEntityName.orEmpty(),
            NetworkUtils.getDefaultParams(),
            isAddressFlow,
            locationType.orEmpty(),
            entityType.orEmpty(),
            source.orEmpty(),
            isMapMoved,
            pageType.orEmpty(),
            postbackParams.orEmpty(),
            forceEntityTitle.orEmpty(),
            forceEntitySubtitle.orEmpty(),
            !LocationService.isFineLocationGranted,
            templatedAddress.orEmpty(),
            initialMapPinLatitude,
            initialMapPinLongitude,
            action.orEmpty(),
            !LocationService.hasLocationPermission(),
            !LocationService.isGpsProviderEnabled,
            isNuAddressScreen,
            postBodyMap
        )
        // Stored before enqueueing so that a later fetchLocation, or a gateway repeat reading
        // currentCall, finds this request.
        currentCall = call
        // The callback keeps every argument so the same request can be sent again if the answer
        // disables the gateway tab.
        call?.enqueue(LocationCallback2(callback, this, latLng, resId, accuracy, addressId, isAddressFlow, forceEntityTitle, forceEntitySubtitle, forceEntityName, locationType, entityType, source, isMapMoved, postbackParams, postBodyParams, pageType, templatedAddress, initialMapPinLatitude, initialMapPinLongitude, action, isNuAddressScreen, addressModel))
    }

    class LocationCallback2 (private val callback: ResponseCallback<in AddressRequest>, private val impl: LocationFetcherImpl, private val latLng: ZLatLng, private val resId: Int, private val accuracy: Float, private val addressId: Int, private val isAddressFlow: Boolean, private val forceEntityTitle: String?, private val forceEntitySubtitle: String?, private val forceEntityName: String?, private val locationType: String?, private val entityType: String?, private val source: String?, private val isMapMoved: Boolean, private val postbackParams: String?, private val postBodyParams: String?, private val pageType: String?, private val templatedAddress: String?, private val initialMapPinLatitude: Double?, private val initialMapPinLongitude: Double?, private val action: String?, private val isNuAddressScreen: Boolean?, private val addressModel: Map<String, Any>?) : APICallback<LocationFromLatLngResponse>() {

        override fun handleError(call: Call<LocationFromLatLngResponse>, throwable: Throwable) {
            // Retrofit answers on OkHttp's thread here; the result is handed on on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Re-runs this method on the main looper, where the check passes and the failure
                // is handled.
                Handler(Looper.getMainLooper()).post { handleError(call, throwable) }
                return
            }
            LocationTrackerImpl.trackWifiStatus("location_fetcher_response_failure")
            // Cancellation by a newer fetchLocation also lands here; skipping it keeps a
            // superseded request from reporting a failure.
            if(!call.isCanceled) {
                deliverFailure(null, throwable.message)
            }
        }

        override fun handleSuccess(call: Call<LocationFromLatLngResponse>, response: Response<LocationFromLatLngResponse>) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).post { handleSuccess(call, response) }
                return
            }
            // Retrofit gives a null body for a non-2xx answer, which then becomes a failure
            // carrying the HTTP code and message.
            val body = response.body()
            if (body != null) {
                // The call object is compared by identity. The first answer with the flag set
                // starts a repeat. The repeat's own answer is gatewayRepeatCall, so it is
                // delivered even if flagged.
                if(body.disableGatewayTabbedLocation == true && call !== impl.gatewayRepeatCall){
                    // Request the location again with the same parameters, once
                    impl.fetchLocation(latLng, resId, accuracy, addressId, isAddressFlow, forceEntityTitle, forceEntitySubtitle, forceEntityName, locationType, entityType, source, isMapMoved, postbackParams, postBodyParams, pageType, templatedAddress, initialMapPinLatitude, initialMapPinLongitude, action, isNuAddressScreen, addressModel, callback)
                    // Runs in the same main-thread pass that started the repeat, so it is set
                    // before that repeat's answer, posted to the main thread later, is checked.
                    impl.gatewayRepeatCall = impl.currentCall
                }
                else {
                    // Missing location fields are tracked as the text null.
                    LocationTrackerImpl.trackWifiStatus("location_fetcher_response", body.location?.latitude.toString(), body.location?.longitude.toString(), body.location?.addressId.toString())
                    // Success is marked by true, with empty code and message strings.
                    callback.onSuccess(AddressRequest(body, true, "", ""))
                }
            } else {
                if(!call.isCanceled) {
                    deliverFailure(response, response.message())
                }
            }
        }

        /**
         * Failures also go through onSuccess, marked by false; the code is the HTTP status as
         * text, or null when the call failed without a response.
         */
        private fun deliverFailure(response: Response<LocationFromLatLngResponse>?, message: String?) {
            LocationTrackerImpl.trackWifiStatus("location_fetcher_response_failure")

            callback.onSuccess(AddressRequest(null,false, response?.code()?.toString(), message))
        }
    }

    /**
     * Coordinates and entity id are sent as strings, with the entity type, name and params taken
     * from location; SaveLocationCallback hands the result to listener.
     */
    override fun saveLocation(
        latLng: ZLatLng,
        location: ZomatoLocation,
        locationId: String,
        addressId: String,
        alias: String,
        listener: LocationResultListener
    ) {
        val call = api.saveUserLocation(
            lat = latLng.latitude.toString(),
            lon = latLng.longitude.toString(),
            entityId = location.entityId.toString(),
            entityType = location.entityType,
            entityName = location.entityName,
            alias = alias,
            locationId = locationId,
            addressId = addressId,
            extradata = location.locationParams
        )

        call.enqueue(SaveLocationCallback(listener))
    }
}
