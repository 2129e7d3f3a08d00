/*
 * Implements LocationSearchState for one location, the one in the starter config's map config. It
 * builds curated data from that location's address template, once at construction and again on
 * reload. From that data it builds the page's rows and exposes them, with the rest of the page
 * state, as LiveData. Each typed value goes through setFieldText to three places: requestParams,
 * the shown rows and the selected field template. The save's enabled state is then worked out
 * again. saveAddress sends the serialised template and parameters in a single upload-manager call,
 * and footerData's LOADING state keeps a second send from starting.
 */
package com.zomato.library.locations.address.v2.repo

import android.location.Location
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.newuser.utils.AddressTemplateCuratedData
import com.zomato.library.locations.newuser.utils.buildCuratedData
import com.zomato.library.locations.newuser.utils.template.AddressFormPresenter
import com.zomato.library.locations.tracking.LocationTrackingListener
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Response

/**
 * The add-address page's state, for the location the search picked: its rows are the location's
 * address template (the pin's header, the search row, the selected template's fields and tags, the
 * audio and contact rows), what the user types goes into the request's parameters, and the save
 * goes through the upload manager, whose answer ends the page with the saved address, or shows its
 * message or action.
 */
class SaveAddressRepo(
    private val config: LocationSearchActivityStarterConfig,
    private val trackingHelper: LocationTrackingListener?,
    private val isLoggedIn: Boolean,
    private val cachePath: String?
) : LocationSearchState {

    /**
     * This is null when the config has no map config or no location. Every template-based value
     * below is then null too, and buildItems reports NO_CONTENT.
     */
    private val location: ZomatoLocation? = config.mapConfig?.zomatoLocation
    /**
     * Passes null as the earlier data because none exists yet. reloadAddresses passes the current
     * value instead.
     */
    private var curatedData: AddressTemplateCuratedData? =
        location?.addressTemplate?.let { buildCuratedData(it, null) }

    private val items = MutableLiveData<List<UniversalRvData>>()
    private val errorText = MutableLiveData<String?>()
    private val loadState = MutableLiveData<LoadState>()
    /**
     * Seeded from the template, so the button and the header have values before any call is made.
     */
    private val buttonData = MutableLiveData<ButtonData?>(location?.addressTemplate?.primaryButton)
    private val headerItem = MutableLiveData<UniversalRvData?>(location?.addressTemplate?.pinLocationInfo)
    private val noticeText = MutableLiveData<String?>()
    // The alias field's visibility.
    private val aliasVisibility = MutableLiveData(View.GONE)
    private val starterConfig = MutableLiveData(config)
    /**
     * Starts as the location's entity name and is replaced by setAddressTitle. The save and the
     * tracking calls send its current value.
     */
    private val titleText = MutableLiveData<String?>(location?.entityName)
    private val addressLabel = MutableLiveData<String?>()
    private val currentIndex = MutableLiveData<Int?>()
    private val searchHint = MutableLiveData(config.searchHint.orEmpty())
    /**
     * Holds whether save is enabled. Both updateSaveEnabled and setSaveEnabled write it.
     */
    private val selectionData = MutableLiveData<Boolean?>()
    private val progressData = MutableLiveData(false)
    /**
     * The state of the save: null before any save or after resetMap, LOADING while a request is
     * out, then LOADED or FAILED.
     */
    private val footerData = MutableLiveData<LoadState?>()
    /**
     * A single-shot event, so each action reaches the page once instead of being replayed to new
     * observers.
     */
    private val navigationEvent = SingleLiveEvent<ActionItemData>()
    /**
     * Keys are field identifiers or keys from applyRequestParams. A later write to the same key
     * overwrites the earlier one, and clearState empties the map.
     */
    private val requestParams = HashMap<String, Any>()
    private var addressResult: AddressResultModel? = null
    /**
     * Null until updateDeviceLocation sets it. Until then the save uses LocationService's current
     * coordinates.
     */
    private var deviceLocation: Location? = null

    /**
     * Property initialisers run in order, so this block must stay below the fields that buildItems
     * writes.
     */
    init {
        buildItems()
    }

    /**
     * The page's rows, in the order the fragment's renderers show them; without a template there
     * is nothing to fill in.
     */
    private fun buildItems() {
        val template = location?.addressTemplate
        // With no template, items keeps any earlier value (on a reload, the old rows) and only the
        // load state changes.
        if (template == null) {
            loadState.value = LoadState.NO_CONTENT
            return
        }
        val rows = ArrayList<UniversalRvData>()
        // The order of these lines is the order of the rows on screen. Each part is skipped when
        // the template does not have it.
        template.pinLocationInfo?.let { rows.add(it) }
        template.searchSnippet?.let { rows.add(it) }
        curatedData?.addressFields?.let { rows.addAll(it) }
        template.locationAudioData?.let { rows.add(it) }
        template.ofseContactDetails?.let { rows.add(it) }
        items.value = rows
        updateSaveEnabled()
        loadState.value = LoadState.LOADED
    }

    /** The save is enabled once every mandatory field of the selected template is filled in. */
    private fun updateSaveEnabled() {
        // If there is no curated data or no selected template, the result is false, so save is
        // disabled.
        selectionData.value = curatedData?.selectedFieldTemplate?.let { AddressFormPresenter.isTemplateComplete(it) } ?: false
    }

    /**
     * A null identifier is ignored. For example, setFieldText("flat", "12B") stores "12B" under
     * "flat" in requestParams. It also sets the text of the AddressField, or the tagText of the
     * AddressTagField, with that identifier. Finally it writes the value into the template field
     * with id "flat", creating its TextData if there is none, so the template that saveAddress
     * serialises carries what was typed.
     */
    private fun setFieldText(identifier: String?, text: String) {
        identifier ?: return
        requestParams[identifier] = text
        items.value?.forEach {
            if (it is AddressField && it.identifier == identifier) it.text = text
            if (it is AddressTagField && it.identifier == identifier) it.tagText = text
        }
        curatedData?.selectedFieldTemplate?.fields?.firstOrNull { it.id == identifier }?.textfield?.let { field ->
            field.value?.let { it.text = text } ?: run { field.value = TextData(text) }
        }
        updateSaveEnabled()
    }

    override fun getItemsData(): LiveData<List<UniversalRvData>> = items

    override fun getConfig(): LocationSearchActivityStarterConfig = config

    override fun getErrorText(): LiveData<String?> = errorText

    override fun getLoadState(): LiveData<LoadState> = loadState

    /**
     * Returns a new list each time, so adding or removing entries does not change the curated
     * data. The LiveData inside the list are shared with it.
     */
    override fun getToggleStates(): MutableList<MutableLiveData<Boolean>> =
        curatedData?.textFieldFocusList?.toMutableList() ?: mutableListOf()

    override fun getButtonData(): LiveData<ButtonData?> = buttonData

    override fun getHeaderItem(): LiveData<UniversalRvData?> = headerItem

    override fun getNoticeText(): LiveData<String?> = noticeText

    /**
     * Exposes the alias visibility (View.GONE or View.VISIBLE) that setEnabledFlag sets.
     */
    override fun getCountData(): LiveData<Int> = aliasVisibility

    override fun getStarterConfig(): LiveData<LocationSearchActivityStarterConfig> = starterConfig

    override fun getTitleText(): LiveData<String?> = titleText

    /** The template's rows again, keeping the tag field the user has worked on. */
    override fun reloadAddresses() {
        curatedData = location?.addressTemplate?.let { buildCuratedData(it, curatedData) }
        buildItems()
    }

    override fun getRequestParams(): HashMap<String, Any> = requestParams

    /** A tap ("click") or a shown action ("impression") on the page is tracked with the form's state. */
    override fun setAddressQuery(query: String, setInput: Boolean) {
        trackingHelper?.trackUiEvent(null, mapOf("event_type" to query, "is_edit" to setInput, "address_title" to titleText.value))
    }

    override fun getAddressLabel(): LiveData<String?> = addressLabel

    override fun getAddressResult(): AddressResultModel? = addressResult

    override fun getCurrentIndex(): LiveData<Int?> = currentIndex

    /** The row of the tag field [addressTag] names, or -1. */
    override fun indexOfTag(addressTag: String?): Int =
        items.value?.indexOfFirst { it is AddressTagField && it.identifier == addressTag } ?: -1

    override fun getCurrentAddressName(): String = titleText.value.orEmpty()

    /**
     * A null tag returns at once. Otherwise the tag's mapped field gets the tag as its selection.
     * A tag with no mapped field changes only the label, and only when saveAsLabel is set.
     */
    override fun selectAddressTag(addressTag: AddressTag?, saveAsLabel: Boolean) {
        addressTag ?: return
        curatedData?.let { data ->
            data.tagAddressFieldMap[addressTag]?.let { field -> data.selectedTagLDMap[field]?.value = addressTag }
        }
        if (saveAsLabel) addressLabel.value = addressTag.title
        updateSaveEnabled()
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        selectionData.value = isEnabled
    }

    override fun setLoading(isLoading: Boolean) {
        progressData.value = isLoading
    }

    override fun isEditable(): Boolean = config.isAddressBeforeMapFlow

    override fun getSearchHint(): LiveData<String> = searchHint

    override fun getSelectionData(): MutableLiveData<Boolean?> = selectionData

    override fun getProgressData(): MutableLiveData<Boolean> = progressData

    override fun getFooterData(): MutableLiveData<LoadState?> = footerData

    override fun getNavigationEvent(): SingleLiveEvent<*> = navigationEvent

    /** A save is on its way. */
    override fun isSearchActive(): Boolean = footerData.value == LoadState.LOADING

    /** The address is for a location picked on the map's pin. */
    override fun isPinMoved(): Boolean = location != null

    /**
     * [params] (a form row's input, or none) join the request's; then the address is saved.
     */
    override fun applyRequestParams(setAddress: Boolean, params: Map<String, Any?>?) {
        // Null values are skipped rather than removing their keys, so an earlier value under the
        // same key stays. The save runs even when params is null.
        params?.forEach { (key, value) -> value?.let { requestParams[key] = it } }
        saveAddress()
    }

    /** The map has settled: nothing is loading any more. */
    override fun onMapIdle() {
        setLoading(false)
    }

    /**
     * The name is used as the field identifier and the type as the text written into that field.
     */
    override fun updateEntity(name: String, type: String) = setFieldText(name, type)

    /**
     * Shows what is missing: each incomplete field shakes, the list goes to the first of them and,
     * when [isLocked], the message shows too.
     */
    override fun setMapLocked(isLocked: Boolean) {
        // Needs a selected template; without one, nothing shakes and the index stays as it was. A
        // field counts as missing only when it has a text field whose isOptional is exactly false
        // and whose text is blank.
        val fields = curatedData?.selectedFieldTemplate?.fields ?: return
        val missing = fields.filter { field -> field.textfield?.let { it.isOptional == false && it.value?.text.isNullOrBlank() } == true }
        missing.forEach { curatedData?.shakeLDMap?.get(it.id.orEmpty())?.value = true }
        val first = missing.firstOrNull()
        // Null when nothing is missing. -1 when the first missing field has no AddressField row.
        currentIndex.value = first?.let { field -> items.value?.indexOfFirst { it is AddressField && it.identifier == field.id } }
        // When isLocked is true and nothing is missing, this sets errorText to null.
        if (isLocked) errorText.value = first?.textfield?.errorText?.text
    }

    override fun saveLocation(userInput: String?, addressTag: String?, isSaveAsLabel: Boolean) {
        // userInput is used as the field identifier and addressTag as its text. With isSaveAsLabel
        // set, the raw addressTag, even a null one, becomes the label.
        setFieldText(userInput, addressTag.orEmpty())
        if (isSaveAsLabel) addressLabel.value = addressTag
    }

    override fun onRetry() {
        errorText.value = null
        reloadAddresses()
    }

    override fun refreshList() {
        // Posting the same list again makes observers run, showing the changes setFieldText made
        // to the row objects, without building new rows.
        items.value = items.value
    }

    override fun setAddressTitle(title: String) {
        titleText.value = title
    }

    override fun clearState() {
        // Only the parameters and the result are cleared. The rows, curated data and label stay.
        requestParams.clear()
        addressResult = null
    }

    override fun onResume() = refreshList()

    override fun updateAddressTag(tag: AddressTag?, value: String) = setFieldText(tag?.identifier, value)

    override fun updateDeviceLocation(deviceLocation: Location?) {
        this.deviceLocation = deviceLocation
    }

    override fun resetMap() {
        footerData.value = null
        progressData.value = false
    }

    override fun onSaveClicked() {
        trackingHelper?.trackButtonClick(buttonData.value, null)
    }

    /**
     * True unless the place says false, so a missing location or place counts as serviceable.
     */
    override fun isServiceable(): Boolean = location?.place?.isO2Serviceablity != false

    /** The button sends the user back to the map: its action goes to the page. */
    override fun onReachedThroughMap() {
        // Nothing is sent when the button or its click action is missing.
        buttonData.value?.clickAction?.let { navigationEvent.value = it }
    }

    override fun setEnabledFlag(isEnabled: Boolean) {
        aliasVisibility.value = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Sends the form (its template with what was typed, the alias and parameters) as the confirm
     * page does; a saved address ends the page, an answer with an action or a message shows it.
     */
    private fun saveAddress() {
        // Users who are not logged in never save. A call that comes while a save is LOADING is
        // dropped, so repeated taps send one request.
        if (!isLoggedIn || footerData.value == LoadState.LOADING) return
        footerData.value = LoadState.LOADING
        val gson = MxDiningHelper.getGson()
        // The address id comes from the config's user address, then the location's address id,
        // then 0. The location flow is the LocationFlow whose value matches
        // config.locationFlowType, or user location when none does. The audio URL falls back to
        // cachePath.
        RestaurantUploadManager.getInstance().saveAddress(
            "", gson.toJson(curatedData?.selectedFieldTemplate), titleText.value, "", "",
            config.mapConfig?.userAddress?.id ?: location?.addressId ?: 0,
            "", config.source?.source, location?.latitude, location?.longitude, location?.place, false,
            location?.locationId?.toString(), gson.toJson(requestParams), addressLabel.value,
            deviceLocation?.latitude?.toString() ?: LocationService.instance.currentManager.latitude.toString(),
            deviceLocation?.longitude?.toString() ?: LocationService.instance.currentManager.longitude.toString(),
            LocationService.instance.accuracy,
            false, LocationService.hasLocationPermission(), LocationService.isLocationModeOn, true,
            "address_search_exp",
            LocationFlow.values().find { it.locationFlow == config.locationFlowType } ?: LocationFlow.LOCATION_FLOW_USER_LOCATION,
            location?.latitude ?: 0.0, location?.longitude ?: 0.0,
            location?.addressTemplate?.locationAudioData?.uploadUrl ?: cachePath, AddressEndpointConfig.DONT_FORCE,
            object : APICallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>() {
                override fun handleSuccess(call: Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?, response: Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?) {
                    val answer = response?.body()?.responseContainer
                    // The status is compared ignoring case. Anything else, including a missing
                    // body, takes the failure branch. With no body, no action is sent, both texts
                    // become null and the footer shows FAILED.
                    if ("success".equals(answer?.status, ignoreCase = true)) {
                        // getAddressResult hands this to the page, and LOADED tells the page that
                        // the save finished.
                        addressResult = AddressResultModel(userAddress = answer?.userAddress)
                        footerData.value = LoadState.LOADED
                    } else {
                        // An action, if there is one, is sent before the message is set. The
                        // server's message goes to both the notice text and the error text.
                        answer?.addressSaveErrorAction?.let { navigationEvent.value = it }
                        noticeText.value = answer?.errorMessage
                        errorText.value = answer?.errorMessage
                        footerData.value = LoadState.FAILED
                    }
                }

                override fun handleError(call: Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?, t: Throwable?) {
                    // The throwable's message can be null, which clears the error text while the
                    // footer still shows FAILED.
                    errorText.value = t?.message
                    footerData.value = LoadState.FAILED
                }
            }, null, null
        )
    }
}
