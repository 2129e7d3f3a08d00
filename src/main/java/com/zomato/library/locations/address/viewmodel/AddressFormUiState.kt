/*
 * Holds one immutable snapshot of the address form screen: the form state, the list rows, load
 * status, the last row update payloads, the submit button state and a click action waiting to run.
 * initialState gives the starting snapshot, and buildTrackingParams derives tracking data from the
 * form state.
 */
package com.zomato.library.locations.address.viewmodel

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.library.locations.address.records.addaddress.AddAddressPageState
import com.zomato.library.locations.address.repo.AddressFormState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class AddressFormUiState(
    val addressFormState: AddressFormState,
    val rvItemsList: List<UniversalRvData>,
    val pageLoadState: PageLoadState,
    val lastRvPayloads: List<FormUpdate>,
    val submitBtnData: SubmitBtnData,
    val pendingClickAction: ActionItemData?
) {
    sealed class PageLoadState {
        object Loading : PageLoadState()
        object Idle : PageLoadState()
        object Error : PageLoadState()
    }

    companion object {
        /**
         * Starts Idle rather than Loading, with no pending action and a submit button that shows
         * no loader and has no text override.
         */
        val initialState = AddressFormUiState(
            addressFormState = AddressFormState.EMPTY,
            rvItemsList = emptyList(),
            pageLoadState = PageLoadState.Idle,
            lastRvPayloads = emptyList(),
            submitBtnData = SubmitBtnData(ButtonData(), false, null),
            pendingClickAction = null
        )
    }

    data class SubmitBtnData(
        val buttonData: ButtonData,
        val showLoader: Boolean,
        val overrideText: String?
    )

    /**
     * Returns an empty map unless the page response is a Success carrying a tracking config.
     * Additional params are copied first, so a modelKey entry with the same name overwrites them.
     */
    fun buildTrackingParams(): LinkedHashMap<String, Any> {
        val params = linkedMapOf<String, Any>()
        val trackingConfig = (addressFormState.response as? AddAddressPageState.Success)?.apiData?.trackingConfig
        if (trackingConfig != null) {
            params.putAll(trackingConfig.additionalParams ?: emptyMap())
            trackingConfig.modelKey?.let {
                // Serialize the form model to JSON and read it back as a map
                params[it] =  MxDiningHelper.gson.fromJson(MxDiningHelper.gson.toJson(addressFormState.model), Map::class.java)
            }

        }
        return params
    }
}
