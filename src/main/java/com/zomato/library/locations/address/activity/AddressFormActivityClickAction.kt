/*
 * Handles a submit tap: logs a "tap" event for the button with the current tracking params, then
 * passes the button's click action, if present, to the view model.
 */
package com.zomato.library.locations.address.activity

import com.zomato.library.locations.address.utils.AddressFormTracker

class AddressFormActivityClickAction(private val activity: AddressFormActivity): () -> Unit {
    override fun invoke() {
        val vm = activity.viewModel
        AddressFormTracker.trackEvent(
            vm.uiState.value.submitBtnData.buttonData,
            "tap",
            vm.uiState.value.buildTrackingParams()
        )
        vm.uiState.value.submitBtnData.buttonData.clickAction?.let(vm::handleClickAction)
    }
}
