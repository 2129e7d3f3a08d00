/*
 * Function object that builds a fresh AssistedSavedStateViewModelFactory on each call. It reads
 * the launch intent's extras, which may be null, at call time rather than at construction.
 */
package com.zomato.library.locations.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AssistedViewModelFactoryProducer(
    private val activity: ComponentActivity,
    private val viewModelProducer: (SavedStateHandle) -> ViewModel
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return AssistedSavedStateViewModelFactory(activity, viewModelProducer, activity.intent.extras)
    }
}
