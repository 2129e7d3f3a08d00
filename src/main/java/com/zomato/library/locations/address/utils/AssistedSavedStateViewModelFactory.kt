/*
 * Builds ViewModels that need a SavedStateHandle by passing the handle created by
 * AbstractSavedStateViewModelFactory to a lambda the caller supplies. The bundle seeds the
 * handle's default values.
 */
package com.zomato.library.locations.address.utils

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AssistedSavedStateViewModelFactory(
    activity: ComponentActivity,
    private val viewModelProducer: (SavedStateHandle) -> ViewModel,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(activity, bundle) {
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are ignored, so if the lambda returns a different type, the failure
        // is a ClassCastException where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return viewModelProducer(handle) as T
    }
}
