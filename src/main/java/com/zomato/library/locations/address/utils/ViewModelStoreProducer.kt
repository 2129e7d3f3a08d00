/*
 * Function object that returns the activity's ViewModelStore on each call, which scopes ViewModels
 * to that activity.
 */
package com.zomato.library.locations.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
