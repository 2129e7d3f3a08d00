/*
 * When run, copies the captured form state into the activity's view model; the state object is
 * fixed at construction, but the view model is read from the activity at run time.
 */
package com.zomato.library.locations.address.activity

import com.zomato.library.locations.address.viewmodel.AddressFormUiState

class AddressFormSubmitRunnable : Runnable {

    @JvmField
    val __activity: AddressFormActivity
    @JvmField
    val __request: AddressFormUiState

    public constructor(__activity: AddressFormActivity, __request: AddressFormUiState) {
        this.__activity = __activity
        this.__request = __request
    }

    override fun run() {
        val viewModel = __activity.viewModel
        val repo = __request.addressFormState
        // Every key in the model's fields map is passed, so all fields are updated, not only
        // changed ones.
        viewModel.updateFields(repo, repo.model.fields.keys)
    }
}
