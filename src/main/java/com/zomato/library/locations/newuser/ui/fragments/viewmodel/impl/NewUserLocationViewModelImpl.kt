/*
 * Keeps one NewUserLocationViewModelState, which is also shared by both address form presenters,
 * so changes on either side show up on the other. loadPage builds a page request from the current
 * position and the init config, then hands the response to the state; a new load replaces any
 * running one. handleClickAction routes each button action. Location-change actions post a
 * location search event, save actions go to saveAddress, and anything else with a deeplink posts
 * its url. A location returned from the search comes in through handleActivityResult and
 * updateLocation, which move the state and reload the page with the form activated.
 */
package com.zomato.library.locations.newuser.ui.fragments.viewmodel.impl

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.newuser.repo.address.AddressRepo
import com.zomato.library.locations.newuser.repo.address.models.SaveAddressRequestData
import com.zomato.library.locations.newuser.repo.address.models.SaveAddressResult
import com.zomato.library.locations.newuser.repo.newuserlocation.NewUserLocationRepo
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataRequest
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationActivityResult
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.ButtonState
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.NewUserLocationEvent
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.NewUserLocationViewModelState
import com.zomato.library.locations.newuser.utils.template.AddressFormPresenter
import com.zomato.library.locations.newuser.utils.tracking.NewUserAddressTracker
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import kotlinx.coroutines.launch

/**
 * The new user's location page: the page for the position (the device's, then a picked one), its
 * address form (the template's presenters) and its buttons' actions, as the address flow's
 * confirm page names them: "change_app_location"/"edit_address" open the location search,
 * "save_address"/"upload_address" save the address once the form is complete.
 */
class NewUserLocationViewModelImpl(
    private val savedStateHandle: SavedStateHandle,
    private val pageRepository: NewUserLocationRepo,
    private val addressRepository: AddressRepo,
    private val initConfig: NewUserLocationInitConfig,
    private val tracker: NewUserAddressTracker
) : NewUserLocationViewModel() {

    /**
     * Fixed for the screen's life and sent as initialLatLng with every request. For example,
     * starting at (12.9, 77.6) and then picking (13.0, 77.7) sends latLng 13.0,77.7 but
     * initialLatLng stays 12.9,77.6.
     */
    private val initialLatLng = ZLatLng(initConfig.latitude, initConfig.longitude)
    private val state = NewUserLocationViewModelState(currentLatLng = initialLatLng)
    /**
     * Both presenters get the same config, state and tracker, so they read and write the same
     * position and address data.
     */
    private val primaryTemplate = AddressFormPresenter(initConfig, state, tracker)
    private val secondaryTemplate = AddressFormPresenter(initConfig, state, tracker)
    /**
     * activateAddressFormOnLoad stays false until a caller passes new load data. It is read when
     * the response arrives, not when the request starts.
     */
    private var pageLoadData = PageLoadData(false)

    override fun getViewState(): NewUserLocationViewModelState = state

    override fun getPrimaryTemplate(): AddressFormPresenter = primaryTemplate

    override fun getSecondaryTemplate(): AddressFormPresenter = secondaryTemplate

    /**
     * Every call starts a fresh load, so updateLocation also reloads through here.
     */
    override fun setPageLoadData(initData: PageLoadData) {
        pageLoadData = initData
        loadPage()
    }

    override fun updateLocation(location: ZomatoLocation, pageLoadData: PageLoadData) {
        state.location = location
        // The position moves only when the location carries a latLng. Without one, the page
        // reloads at the old position but with the new location's addressId.
        location.latLng?.let { state.currentLatLng = it }
        setPageLoadData(pageLoadData)
    }

    /**
     * A loader until the page for the current position comes, an error with a retry if it does
     * not; with activateAddressFormOnLoad the form's first field takes the focus.
     */
    private fun loadPage() {
        // Cancelling the previous job means a new position or retry is not raced by an older
        // request still waiting on the repository.
        state.loadJob?.cancel()
        // Clears any earlier overlay, such as the error from a failed attempt, before the new
        // request runs.
        state.setOverlayData(null)
        state.loadJob = viewModelScope.launch {
            // A missing location or addressId sends 0. The forced entity fields come straight from
            // the init config.
            val request = GetPageDataRequest(
                latLng = state.currentLatLng,
                resId = initConfig.resId,
                source = initConfig.source.source,
                addressId = state.location?.addressId ?: 0,
                initialLatLng = initialLatLng,
                forceEntityName = initConfig.entityName,
                forceEntityTitle = initConfig.entityTitle,
                forceEntitySubtitle = initConfig.entitySubtitle,
                locationType = initConfig.locationType
            )
            when (val response = pageRepository.getPageData(request)) {
                is GetPageDataResponse.Success -> {
                    state.handlePageData(response)
                    if (pageLoadData.activateAddressFormOnLoad) {
                        // Only the first focus entry is set, and nothing happens when the list is
                        // null or empty.
                        response.addressData.curatedData?.textFieldFocusList?.firstOrNull()?.value = true
                    }
                }
                is GetPageDataResponse.Error -> state.setErrorOverlayData { loadPage() }
            }
        }
    }

    override fun handleClickAction(action: ActionItemData) {
        // Action types are matched as exact strings. An unknown type whose data is not a deeplink,
        // or has no url, does nothing.
        when (action.actionType) {
            "change_app_location", "edit_address" -> {
                // The change config overrides field by field. If its resId is null, the init resId
                // is used, but the session id is always the init config's.
                val change = initConfig.changeLocationConfig
                state.eventStartActivity.value = NewUserLocationEvent.LocationSearch(
                    LocationSearchActivityStarterConfig(
                        resId = change?.resId ?: initConfig.resId,
                        source = change?.source ?: initConfig.source,
                        sessionId = initConfig.sessionId
                    )
                )
            }
            "save_address", "upload_address" -> saveAddress()
            else -> (action.actionData as? DeeplinkActionData)?.url?.let { state.url.value = it }
        }
    }

    /**
     * A location picked in the search (on its own or with a saved address) becomes the page's, and
     * the form is opened for it; a cancelled search leaves the page as it is.
     */
    override fun handleActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK, including a cancelled search, leaves the page
        // untouched, and so does a result without extras.
        if (result.resultCode != Activity.RESULT_OK) return
        val extras = result.data?.extras ?: return
        // The plain location extra wins over the saved-address one. If neither is present, nothing
        // changes.
        val location = extras.getSerializable("extra_zomato_location") as? ZomatoLocation
            ?: (extras.getSerializable("extra_user_address") as? AddressResultModel)?.zomatoLocation
            ?: return
        // Passing true makes the reloaded page focus the form's first field.
        updateLocation(location, PageLoadData(true))
    }

    /**
     * An incomplete form is not sent: its missing fields are marked. Otherwise the button loads
     * while the address is saved; a saved address ends the page with it, a failure shows its
     * message.
     */
    private fun saveAddress() {
        // Without address data or a selected template, the tap does nothing at all.
        val addressData = state.address.value ?: return
        val template = addressData.curatedData?.selectedFieldTemplate ?: return
        if (!AddressFormPresenter.isTemplateComplete(template)) {
            // Missing fields are always marked through the primary presenter, even though a
            // secondary one exists.
            primaryTemplate.onTagClickedWhileDisabled()
            return
        }
        // This check comes after the completeness check, so an incomplete form is still marked
        // while a save is in flight, but a second save is never started.
        if (state.saveJob?.isActive == true) return
        val location = state.location
        // The button's current data is kept so it can be shown again with the loading flag on, and
        // off once the call returns.
        val button = state.confirmButtonLD.value?.buttonData
        state.confirmButtonLD.value = ButtonState(button, true)
        state.addressSaveState.value = LoadState.LOADING
        state.saveJob = viewModelScope.launch {
            val request = SaveAddressRequestData(
                address = "", instructions = "", alias = "",
                resId = initConfig.resId, mPreOrderEventId = "", userAddressId = null, tempAddressId = "",
                trackingSource = initConfig.source.source,
                addressLat = location?.latitude ?: state.currentLatLng.latitude,
                addressLon = location?.longitude ?: state.currentLatLng.longitude,
                place = location?.place, changevendorAddress = false,
                locationId = location?.locationId?.toString(), poi = null,
                addressTemplate = MxDiningHelper.getGson().toJson(template),
                lat = LocationService.latitude.toString(),
                lon = LocationService.longitude.toString(),
                accuracy = LocationService.instance.accuracy,
                mapMovedByUser = false,
                locationServicesOn = LocationService.isLocationModeOn,
                locationPermissionGiven = LocationService.hasLocationPermission(),
                forceAddressAddition = true,
                addressInputSource = initConfig.source.source,
                locationFlow = LocationFlow.LOCATION_FLOW_USER_LOCATION,
                initialLat = initConfig.latitude, initialLon = initConfig.longitude,
                audioUrl = addressData.template?.locationAudioData?.uploadUrl,
                addressEndpointConfig = AddressEndpointConfig.DONT_FORCE
            )
            // The address position prefers the picked location's coordinates over the current
            // position, while lat/lon report the device's last known fix.
            val result = addressRepository.saveAddress(request)
            // The loading flag is reset before branching, so both success and failure re-enable
            // the button.
            state.confirmButtonLD.value = ButtonState(button, false)
            when (result) {
                is SaveAddressResult.Success -> {
                    state.addressSaveState.value = LoadState.LOADED
                    // Tracking runs before the finish event, so it is sent even if the screen
                    // closes right away.
                    tracker.trackAddAddressSuccess(initConfig.sessionId, result.userAddress, state.currentLatLng, result.addressId)
                    state.eventFinishActivity.value = NewUserLocationActivityResult(
                        result.userAddress,
                        ZomatoLocationDataMapper.toZomatoLocation(result.userAddress)
                    )
                }
                is SaveAddressResult.Error -> {
                    state.addressSaveState.value = LoadState.ERROR
                    // An error without a message only sets the ERROR state, with no toast.
                    result.errorMessage?.let { state.eventShowToast.value = it }
                }
            }
        }
    }
}
