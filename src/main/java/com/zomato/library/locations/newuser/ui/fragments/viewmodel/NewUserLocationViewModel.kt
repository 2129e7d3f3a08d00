/*
 * Abstract contract for the location page's view model, which also serves as the ActionHandler
 * that click actions are sent to. Implementations expose a view state, take page-load options and
 * location updates, and supply primary and secondary address-form presenters.
 */
package com.zomato.library.locations.newuser.ui.fragments.viewmodel

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.NewUserLocationViewModelState
import com.zomato.library.locations.newuser.utils.template.AddressFormPresenter
import com.zomato.ui.atomiclib.utils.ActionHandler

abstract class NewUserLocationViewModel : ViewModel(), ActionHandler {

    abstract fun getViewState(): NewUserLocationViewModelState

    abstract fun setPageLoadData(initData: PageLoadData)

    /**
     * Takes the page-load options again with each new location, not only through setPageLoadData.
     */
    abstract fun updateLocation(
        location: ZomatoLocation,
        pageLoadData: PageLoadData
    )

    abstract fun getPrimaryTemplate(): AddressFormPresenter

    abstract fun getSecondaryTemplate(): AddressFormPresenter

    /**
     * What the location search that the page opened sends back.
     */
    abstract fun handleActivityResult(result: ActivityResult)

    data class PageLoadData (
        val activateAddressFormOnLoad: Boolean
    ) {
        companion object {}
    }
}
