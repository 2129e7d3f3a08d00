/*
 * Acts as a factory producer: each invoke builds a new AddressFormAssistedViewModelFactory that
 * uses the activity's intent extras, read at call time, as default arguments.
 */
package com.zomato.library.locations.address.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AddressFormAssistedViewModelInitializer(
    private val componentActivity: ComponentActivity,
    private val addressFormActivity: AddressFormActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        AddressFormAssistedViewModelFactory(
            componentActivity,
            componentActivity.intent.extras,
            addressFormActivity
        )
}
