package com.zomato.library.locations.address.v2.network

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

    private val api : AddressApi = MxDiningHelper.createService(AddressApi::class.java)
    private var currentCall : Call<LocationFromLatLngResponse>? = null

    companion object


    /**
     * This call is not stored in currentCall, so a later fetchLocation does not cancel it.
     */
    override fun fetchAddress(source : Int, listener : PredictedAddressListener){
        val call = api.getUserAddress(NetworkUtils.getDefaultParams(), source)
        call.enqueue(PredictedAddressCallback(listener))
    }

    override fun fetchLocation(
        latLng: ZLatLng,
        source: Int,
        useCache: Boolean,
        isFresh: Boolean,
        radius: Float,
        timestamp: Long?,
        isPredicted: Boolean, pageSize : Int,
        isSearch: Boolean,
        query: String?,
        sessionId: String?,
        deviceId: String?,
        cityName: String?,
        entityName: String?,
        entityType: String?,
        isOnboarding: Boolean?,
        placeId: String?,
        postBodyParams: String?,
        addressSource: String?,
        locality: String?,
        latitudeOverride: Double?,
        longitudeOverride: Double?,
        mode: String?,
        showTabs: Boolean?,
        addressModel: Map<String, Any>?,
        callback: ResponseCallback<in AddressRequest>
    ){
        // Read once. The device position is sent only when a location is available; otherwise both
        // fields go as null.
        val isLocationAvailable = LocationService.isLocationAvailable()

        // Only one location request is kept in flight
        val preCall = currentCall
        // Once cancelled, the old call delivers nothing from its error paths because they check
        // isCanceled.
        preCall?.cancel()
        LocationTrackerImpl.trackWifiStatus("location_fetcher_call", latLng.latitude.toString(), latLng.longitude.toString())

        // Holds only the extras that are non-null; with neither given, the body is an empty map.
        val postBodyMap = HashMap<String, Any>()

        addressModel?.let {
            postBodyMap["address_model"] = it
        }

        postBodyParams?.let {
            postBodyMap["post_body_params"] = it
        }

        // radius is truncated to an Int, e.g. 2.7F becomes 2 and the default -1F becomes -1. The
        // three permission flags are negated, so true means fine location not granted, no
        // permission, or GPS off.
        val call = api.fetchLocation(
            latLng.latitude,
            latLng.longitude,
            if (isLocationAvailable) LocationService.instance.currentManager.latitude else null,
            if (isLocationAvailable) LocationService.instance.currentManager.longitude else null,
            source,
            useCache,
            isFresh,
            radius.toInt(),
            timestamp?.toString(),
            if(isPredicted) 1 else 0,
            pageSize,
            deviceId,
            NetworkUtils.getDefaultParams(),
            isSearch,
            cityName,
            entityName,
            entityType,
            isOnboarding,
            addressSource,
            placeId,
            query,
            sessionId,
            !LocationService.isFineLocationGranted,
            locality,
            latitudeOverride,
            longitudeOverride,
            mode,
            !LocationService.hasLocationPermission(),
            !LocationService.isGpsProviderEnabled,
            showTabs,
            postBodyMap
        )
        // Kept so the next fetchLocation can cancel this request.
        currentCall = call
        call?.enqueue(LocationCallback2(callback, this, latLng, source, useCache, isFresh, radius, timestamp, isPredicted, pageSize, isSearch, query, sessionId, deviceId, cityName, entityName, entityType, isOnboarding, placeId, postBodyParams, addressSource, locality, latitudeOverride, longitudeOverride, mode, showTabs, addressModel))
    }

    /**
     * Holds every argument so the request can be repeated unchanged when the response asks for it.
     */
    class LocationCallback2 (private val callback: ResponseCallback<in AddressRequest>, private val impl: LocationFetcherImpl, private val latLng: ZLatLng, private val source: Int, private val useCache: Boolean, private val isFresh: Boolean, private val radius: Float, private val timestamp: Long?, private val isPredicted: Boolean, private val pageSize: Int, private val isSearch: Boolean, private val query: String?, private val sessionId: String?, private val deviceId: String?, private val cityName: String?, private val entityName: String?, private val entityType: String?, private val isOnboarding: Boolean?, private val placeId: String?, private val postBodyParams: String?, private val addressSource: String?, private val locality: String?, private val latitudeOverride: Double?, private val longitudeOverride: Double?, private val mode: String?, private val showTabs: Boolean?, private val addressModel: Map<String, Any>?) : APICallback<LocationFromLatLngResponse>() {

        /**
         * A cancelled call was replaced by a newer one, so its error is tracked but not delivered.
         */
        override fun handleError(call: Call<LocationFromLatLngResponse>, throwable: Throwable) {
            LocationTrackerImpl.trackWifiStatus("location_fetcher_response_failure")
            if(!call.isCanceled) {
                deliverFailure(null, throwable.message)
            }
        }

        override fun handleSuccess(call: Call<LocationFromLatLngResponse>, response: Response<LocationFromLatLngResponse>) {
            val body = response.body()
            if (body != null) {
                // The repeat goes through fetchLocation, so it replaces currentCall, and the
                // caller's callback gets only the repeated result.
                if(body.disableGatewayTabbedLocation == true){
                    // Request the location again with the same parameters
                    impl.fetchLocation(latLng, source, useCache, isFresh, radius, timestamp, isPredicted, pageSize, isSearch, query, sessionId, deviceId, cityName, entityName, entityType, isOnboarding, placeId, postBodyParams, addressSource, locality, latitudeOverride, longitudeOverride, mode, showTabs, addressModel, callback)
                }
                else {
                    LocationTrackerImpl.trackWifiStatus("location_fetcher_response", body.location?.latitude.toString(), body.location?.longitude.toString(), body.location?.addressId.toString())
                    // On success the code and message are empty strings, not null.
                    callback.onSuccess(AddressRequest(body, true, "", ""))
                }
            } else {
                if(!call.isCanceled) {
                    deliverFailure(response, response.message())
                }
            }
        }

        /**
         * Failures also go through onSuccess, with a null body, a false flag and the HTTP code.
         * The code is null for transport errors coming from handleError.
         */
        private fun deliverFailure(response: Response<LocationFromLatLngResponse>?, message: String?) {
            LocationTrackerImpl.trackWifiStatus("location_fetcher_response_failure")

            callback.onSuccess(AddressRequest(null,false, response?.code()?.toString(), message))
        }
    }

    /**
     * Coordinates and the entity id are sent as strings; the result reaches listener through
     * SaveLocationCallback.
     */
    override fun fetchEntityAddress(
        latLng: ZLatLng,
        location: ZomatoLocation,
        addressLine: String?,
        landmark: String?,
        tag: String?,
        listener: LocationResultListener
    ) {
        val call = api.saveUserLocation(
            latitude = latLng.latitude.toString(),
            longitude = latLng.longitude.toString(),
            locationId = location.entityId.toString(),
            locationType = location.entityType,
            entityName = location.entityName,
            tag = tag,
            addressLine = addressLine,
            landmark = landmark,
            locationParams = location.locationParams
        )

        call.enqueue(SaveLocationCallback(listener))
    }
}
