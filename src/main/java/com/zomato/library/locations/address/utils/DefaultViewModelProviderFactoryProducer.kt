/*
 * Function object that returns the activity's default ViewModelProvider.Factory each time it is
 * invoked, wherever a factory-producing lambda is expected.
 */
package com.zomato.library.locations.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
