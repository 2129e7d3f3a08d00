package com.zomato.library.locations.address.v2.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.library.locations.address.v2.rv.LocationData

/**
 * The address form's "save as" row: the tags to pick from, the one picked, the text typed for a
 * free-text tag, and the live states its row observes.
 */
class AddressTagField(
    val list: List<AddressTag>,
    val selectedAddressTag: LiveData<out AddressTag?>,
    val tagsEnabled: LiveData<out Boolean?>?,
    val tagsInvalid: LiveData<out Boolean?>?,
    var tagText: String = "",
    val tagInputFieldFocusRequest: LiveData<out Boolean?>? = null,
    val title: String = "",
    val isOptional: Boolean = false,
    val identifier: String = "",
    val errorMessage: String? = null,
    val shouldHideKeyboardOnUnSelection: Boolean = false,
) : LocationData(ITEM_TAG_FIELD) {
    val allTagsVisible: MutableLiveData<Boolean> = MutableLiveData(false)
}
