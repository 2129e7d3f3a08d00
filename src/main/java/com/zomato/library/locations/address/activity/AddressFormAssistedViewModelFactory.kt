/*
 * Supplies a saved-state-aware ViewModel factory that ignores the requested key, class and
 * SavedStateHandle and returns the view model built by the activity's viewModelFactory from its
 * initModel.
 */
package com.zomato.library.locations.address.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AddressFormAssistedViewModelFactory(
    activity: ComponentActivity,
    defaultArgs: Bundle?,
    private val addressFormActivity: AddressFormActivity
) : AbstractSavedStateViewModelFactory(activity, defaultArgs) {
    /**
     * The cast to T is unchecked because of type erasure, so a mismatch with the requested class
     * surfaces only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return (
            addressFormActivity.viewModelFactory.createViewModel(
                addressFormActivity.initModel
            )
        ) as T
    }
}
