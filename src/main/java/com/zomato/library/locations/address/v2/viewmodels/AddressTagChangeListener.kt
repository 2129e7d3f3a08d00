/*
 * Callback for a tag being chosen or removed, or tapped while disabled.
 */
package com.zomato.library.locations.address.v2.viewmodels

import com.zomato.library.locations.address.v2.models.AddressTag

interface AddressTagChangeListener {
    fun onTagChanged(tag: AddressTag, isRemoved: Boolean)

    fun onTagClickedWhileDisabled()
}
