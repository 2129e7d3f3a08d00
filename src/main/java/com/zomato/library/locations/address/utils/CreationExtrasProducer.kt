/*
 * Returns the given extras lambda's result when one is supplied. Otherwise it falls back to the
 * activity's default ViewModel creation extras.
 */
package com.zomato.library.locations.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
