/*
 * Callbacks for starting and ending tag entry and default-value edits, plus the same change and
 * disabled-tap events as AddressTagChangeListener.
 */
package com.zomato.library.locations.address.v2.viewmodels

import com.zomato.library.locations.address.v2.models.AddressTag

interface AddressTagEditListener {
    fun onStartedAddingTag(tag: AddressTag, text: String)

    fun onEndAddingTag(tag: AddressTag, text: String)

    fun onDefaultTagValueChanged(tag: AddressTag?, text: String)

    fun onTagChanged(tag: AddressTag, isRemoved: Boolean)

    fun onTagClickedWhileDisabled()
}
