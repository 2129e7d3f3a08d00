package com.zomato.library.locations.address.v2.models

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A tag chip of the "save as" row, selected when it is the row's picked tag. */
open class AddressTagWithSelection(
    val addressTag: AddressTag,
    val selectedAddressTag: LiveData<out AddressTag?>,
    val enabled: LiveData<out Boolean?>?,
) : UniversalRvData
