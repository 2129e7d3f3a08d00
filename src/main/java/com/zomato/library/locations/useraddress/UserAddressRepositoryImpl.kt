/*
 * Implements UserAddressRepository over Retrofit. Each method builds a request from its arguments,
 * gets a Call from the UserAddressApi service and enqueues it with an adapter that turns the
 * response into onSuccess or onFailure on the caller's callback. fetchUserAddresses chooses one of
 * two endpoints on every call. Share-link results are checked for a success flag inside
 * ShareLinkCallback, and pin results report only failures. needsEntityData is fixed at
 * construction and sent with every legacy address fetch.
 */
package com.zomato.library.locations.useraddress

import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.locations.search.model.AddressPinCallback
import com.zomato.library.locations.search.model.UserAddressesCallback
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import retrofit2.Call
import retrofit2.Response
import java.util.Locale

class UserAddressRepositoryImpl(private val needsEntityData: Boolean) : UserAddressRepository {
    /**
     * Created when the repository is constructed, so each repository instance holds its own
     * service.
     */
    private val apiService: UserAddressApi = MxDiningHelper.createService(UserAddressApi::class.java)

    override fun fetchUserAddresses(
        resId: Int?,
        serviceType: String?,
        source: LocationSearchSource?,
        locationContextCheckpoint: String?,
        sharingContext: String?,
        addressEndpointConfig: AddressEndpointConfig,
        callback: UserAddressesCallback
    ) {
        // This gates all three device-location query values. When no location is available they
        // are sent as null, so Retrofit omits them.
        val isLocationAvailable = LocationService.isLocationAvailable()

        // Chooses between the gateway endpoint and the legacy subzones endpoint
        val getAddressThroughGateway = when (addressEndpointConfig) {
            AddressEndpointConfig.FORCE_OLD -> false
            AddressEndpointConfig.FORCE_GATEWAY -> true
            // DONT_FORCE defers to a stored preference and falls back to the legacy endpoint when
            // the key is unset.
            AddressEndpointConfig.DONT_FORCE -> BasePreferencesManager.getBoolean(
                "is_get_address_through_gateway", false
            )
        }

        val apiCall = if (getAddressThroughGateway) {
            // The gateway request carries only the common network params; resId, serviceType,
            // source, checkpoint, sharingContext and location are not sent.
            apiService.getUserAddresses(
                NetworkUtils.getCommonParams()
            )
        } else {
            // needsEntityData true is sent as 1 and false as 0. The source string is lowercased
            // with the default locale. The current address id is read from
            // LocationService.location whether or not isLocationAvailable is true.
            apiService.getUserAddressesWithSubzones(
                resId,
                serviceType,
                if (needsEntityData) 1 else 0,
                if (isLocationAvailable) LocationService.instance.currentManager.latitude else null,
                if (isLocationAvailable) LocationService.instance.currentManager.longitude else null,
                if (isLocationAvailable) LocationService.instance.accuracy.toInt() else null,
                source?.source?.lowercase(Locale.getDefault()),
                locationContextCheckpoint,
                NetworkUtils.getCommonParams(),
                SharedKitHelper.lineOfBusiness(source?.source),
                LocationService.location?.addressId,
                sharingContext
            )
        }
        // Both endpoints return the same Container type, so one SearchAddressesCallback handles
        // either.
        apiCall.enqueue(SearchAddressesCallback(callback))
    }

    override fun generateShareLink(addressId: Int, callback: ResponseCallback<AddressShareResponse>) {
        val shareLinkRequest = AddressShareRequest(addressId)

        val shareLinkCall = apiService.generateShareLink(shareLinkRequest)
        shareLinkCall.enqueue(ShareLinkCallback(callback))
    }

    override fun pinAddress(
        addressId: Int,
        isPinned: Boolean,
        callback: AddressPinCallback
    ) {
        val linkRequest = AddressPinUnpinRequest(addressId, isPinned)
        val pinAddressCall = apiService.updatePinnedState(linkRequest)
        pinAddressCall.enqueue(AddressPinUnpinCallback(callback))
    }

    /**
     * A body whose isSuccess() is false fails with the server's sharingMsg, or the generic
     * try-again string when that is null. A null body or a transport error also fails with the
     * generic string, and the original throwable is not passed on.
     */
    private class ShareLinkCallback(private val callback: ResponseCallback<AddressShareResponse>) :
        APICallback<AddressShareResponse?>() {

        override fun handleSuccess(
            call: Call<AddressShareResponse?>?,
            response: Response<AddressShareResponse?>?
        ) {
            val data = response?.body()
            if (data != null) {
                if (data.isSuccess()) {
                    callback.onSuccess(data)
                } else {
                    callback.onFailure(Throwable(data.sharingMsg ?: ResourceUtils.getString(R.string.error_try_again)))
                }
            } else {
                callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
            }
        }

        override fun handleError(call: Call<AddressShareResponse?>?, throwable: Throwable?) {
            callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
        }
    }
}
