package com.zomato.library.locations.address.v2.models

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The free-text tag of the "save as" row: a chip that turns into the text field it names. */
class AddressTagWithText(
    val addressTag: AddressTag,
    val selectedAddressTag: LiveData<out AddressTag?>,
    val enabled: LiveData<out Boolean?>?,
    val addressField: AddressField?,
    val shouldHideKeyboardOnUnSelection: Boolean = false,
) : UniversalRvData
