package com.zomato.library.locations.address.v2.models

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The free-text tag of the "save as" row: a chip that turns into the text field it names. */
class AddressTagWithText(
    addressTag: AddressTag,
    selectedAddressTag: LiveData<out AddressTag?>,
    enabled: LiveData<out Boolean?>?,
    val addressField: AddressField?,
    val shouldHideKeyboardOnUnSelection: Boolean = false,
) : AddressTagWithSelection(addressTag, selectedAddressTag, enabled)
