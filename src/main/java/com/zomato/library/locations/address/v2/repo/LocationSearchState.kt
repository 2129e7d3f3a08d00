/*
 * Declares what a location-search screen reads and drives: observable data for the list, header,
 * texts, counts, buttons and load states, plus actions for querying, tagging, saving, map updates
 * and lifecycle. Most getters return read-only LiveData. The toggle states, selection, progress
 * and footer data come back as MutableLiveData, so a caller can write them directly.
 */
package com.zomato.library.locations.address.v2.repo

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface LocationSearchState {

    fun getItemsData(): LiveData<List<UniversalRvData>>

    fun getConfig(): LocationSearchActivityStarterConfig

    fun getErrorText(): LiveData<String?>

    /**
     * Unlike getFooterData, this load state is read-only and has a non-null type.
     */
    fun getLoadState(): LiveData<LoadState>

    /**
     * Returns a mutable list of MutableLiveData, so callers may both change the list and set each
     * toggle's value.
     */
    fun getToggleStates(): MutableList<MutableLiveData<Boolean>>

    fun getButtonData(): LiveData<ButtonData?>

    fun getHeaderItem(): LiveData<UniversalRvData?>

    fun getNoticeText(): LiveData<String?>

    fun getCountData(): LiveData<Int>

    fun getStarterConfig(): LiveData<LocationSearchActivityStarterConfig>

    fun getTitleText(): LiveData<String?>

    fun reloadAddresses()

    /**
     * Values here are non-null, but applyRequestParams accepts a map that may hold nulls, or none.
     */
    fun getRequestParams(): HashMap<String, Any>

    fun setAddressQuery(query: String, setInput: Boolean)

    fun getAddressLabel(): LiveData<String?>

    fun getAddressResult(): AddressResultModel?

    fun getCurrentIndex(): LiveData<Int?>

    fun indexOfTag(addressTag: String?): Int

    fun getCurrentAddressName(): String

    fun selectAddressTag(addressTag: AddressTag?, saveAsLabel: Boolean)

    fun setSaveEnabled(isEnabled: Boolean)

    fun setLoading(isLoading: Boolean)

    fun isEditable(): Boolean

    fun getSearchHint(): LiveData<String>

    /**
     * The Boolean is nullable, so selection has an unset state besides true and false.
     */
    fun getSelectionData(): MutableLiveData<Boolean?>

    fun getProgressData(): MutableLiveData<Boolean>

    fun getFooterData(): MutableLiveData<LoadState?>

    /**
     * The event is star-projected, so callers can observe it but cannot post a typed value through
     * this interface.
     */
    fun getNavigationEvent(): SingleLiveEvent<*>

    fun isSearchActive(): Boolean

    fun isPinMoved(): Boolean

    fun applyRequestParams(setAddress: Boolean, params: Map<String, Any?>?)

    fun onMapIdle()

    fun updateEntity(name: String, type: String)

    fun setMapLocked(isLocked: Boolean)

    fun saveLocation(userInput: String?, addressTag: String?, isSaveAsLabel: Boolean)

    fun onRetry()

    fun refreshList()

    fun setAddressTitle(title: String)

    fun clearState()

    fun onResume()

    fun updateAddressTag(tag: AddressTag?, value: String)

    /**
     * deviceLocation may be null, so an implementation has to accept a missing device fix.
     */
    fun updateDeviceLocation(deviceLocation: Location?)

    fun resetMap()

    fun onSaveClicked()

    fun isServiceable(): Boolean

    /**
     * The save button asked to go to the map instead of saving.
     */
    fun onReachedThroughMap()

    /**
     * Shows or hides the location alias field.
     */
    fun setEnabledFlag(isEnabled: Boolean)
}
