/*
 * Adapts the callback-based LocationFetcher to the suspending NewUserLocationRepo contract,
 * turning one address lookup into a GetPageDataResponse. getPageData reads the device location
 * accuracy, builds a ResponseCallback and passes it with the request fields to fetchLocation. It
 * then suspends until that callback resumes it. A successful AddressRequest whose status is
 * exactly "success" is flattened into Success with its map, address and button pieces, and
 * anything else becomes Error. Calls share no state beyond the injected fetcher.
 */
package com.zomato.library.locations.newuser.repo.newuserlocation

import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.network.LocationFetcher
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataRequest
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.library.locations.newuser.utils.buildCuratedData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NewUserLocationRepoImpl(
    private val locationFetcher: LocationFetcher
) : NewUserLocationRepo {

    companion object {
        /**
         * Compared case-sensitively with the response status, so a status of "Success" or "ok"
         * goes to the Error branch.
         */
        private const val STATUS_SUCCESS = "success"
    }

    /**
     * Runs on the IO dispatcher and returns once the fetcher calls the listener below.
     */
    override suspend fun getPageData(data: GetPageDataRequest): GetPageDataResponse =
        withContext(Dispatchers.IO) {
            // The continuation must be resumed exactly once: a second resume from the fetcher
            // throws IllegalStateException, and if neither callback runs, the call stays
            // suspended.
            suspendCoroutine { task ->

                // -1 when no location accuracy is available
                val mLocationAccuracy = if (LocationService.isLocationAvailable()) {
                    // Sampled once per call, before the fetch starts, so a later change in
                    // accuracy does not affect this request.
                    LocationService.instance.accuracy
                } else {
                    -1.0f
                }

                val completionListener = object : ResponseCallback<AddressRequest> {
                    override fun onSuccess(responseWithError: AddressRequest) {
                        val response = responseWithError.response
                        // Success needs all three: the isSuccess flag, a non-null body and a body
                        // status of "success". Failing any one goes to Error, including a null
                        // body with isSuccess true.
                        if (responseWithError.isSuccess && response != null && response.status == STATUS_SUCCESS) {
                            task.resume(
                                GetPageDataResponse.Success(
                                    pageTitle = response.footerData?.title ?: "",
                                    mapData = GetPageDataResponse.Success.MapData(
                                        header = response.uiData?.locationData?.pinLocationInfoUI?.header,
                                        startIcon = response.uiData?.locationData?.pinLocationInfoUI?.leftIcon,
                                        title = response.uiData?.locationData?.pinLocationInfoUI?.title,
                                        subtitle = response.uiData?.locationData?.pinLocationInfoUI?.subtitle,
                                        endButton = response.uiData?.locationData?.pinLocationInfoUI?.rightButton,
                                        footer = response.uiData?.locationData?.locationMapFooter,
                                        latLng = response.location?.latLng,
                                        headerGradient = response.uiData?.locationData?.pinLocationInfoUI?.gradientColorData
                                    ),
                                    addressData = GetPageDataResponse.Success.AddressData(
                                        header = response.addressFormHeader,
                                        template = response.location?.addressTemplate,
                                        curatedData = response.location?.addressTemplate?.let {
                                            // Curated data is derived only when a template exists.
                                            // With no template, both template and curatedData are
                                            // null, and isTemplateValid starts false either way.
                                            buildCuratedData(
                                                it,
                                                null
                                            )
                                        },
                                        isTemplateValid = false
                                    ),
                                    location = response.location,
                                    confirmButton = response.uiData?.locationData?.confirmButton
                                )
                            )
                        } else {
                            task.resume(
                                GetPageDataResponse.Error(
                                    errorCode = responseWithError.errorCode?.toIntOrNull(),
                                    errorMessage = responseWithError.message
                                )
                            )
                        }
                    }

                    // The Throwable is not kept, so a transport failure yields an Error whose code
                    // and message are both null.
                    override fun onFailure(e: Throwable?) {
                        task.resume(
                            GetPageDataResponse.Error()
                        )
                    }
                }

                // Arguments are positional, so edits must keep fetchLocation's parameter order.
                // source is lowercased ("Home" becomes "home"), and initialLatLng is split into
                // latitude and longitude, both null when it is absent.
                locationFetcher.fetchLocation(
                    data.latLng,
                    data.resId,
                    mLocationAccuracy,
                    data.addressId,
                    true,
                    data.forceEntityTitle,
                    data.forceEntitySubtitle,
                    data.forceEntityName,
                    data.locationType,
                    null,
                    data.source.lowercase(),
                    false,
                    null,
                    null,
                    null,
                    null,
                    data.initialLatLng?.latitude,
                    data.initialLatLng?.longitude,
                    null,
                    true,
                    null,
                    completionListener
                )
            }
        }
}
