/*
 * Members shared by both address view models: the hint, query text the view can write back,
 * visibility and placeholder streams, a dialog event and onClear.
 */
package com.zomato.library.locations.address.v2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent

interface AddressViewModelBase {
    val hint: LiveData<String?>
    /**
     * Mutable and nullable, so the view may write back a cleared query as null.
     */
    val queryText: MutableLiveData<String?>
    val visibilityState: LiveData<*>
    val placeholder: LiveData<String>

    val dialogEvent: SingleLiveEvent<Unit>

    fun onClear()
}
