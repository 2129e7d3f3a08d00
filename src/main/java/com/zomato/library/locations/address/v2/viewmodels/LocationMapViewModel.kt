/*
 * Holds a single mutable nullable-text LiveData and nothing else.
 */
package com.zomato.library.locations.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData

class LocationMapViewModel {
    val mapTextLiveData = MutableLiveData<String?>()
}
