package com.zomato.library.locations.address.utils

import com.zomato.library.locations.address.model.AddressFormModel

/**
 * The address form's checks on one field's value: whether it is filled in, and whether its text
 * matches the pattern the page gives for it. Values that are not text (a number, a switch, a
 * location) count as filled in and as matching.
 */
object FormFieldValidator {

    fun isFieldEmpty(type: AddressFormModel.Type<*>): Boolean = when (type) {
        is AddressFormModel.TypeString -> type.value.isBlank()
        is AddressFormModel.TypeMemorizedString -> type.value.current.isNullOrBlank()
        is AddressFormModel.TypeTuple -> type.value.value.isNullOrBlank()
        is AddressFormModel.TypeStringMap -> type.value.isEmpty()
        else -> false
    }

    /** A missing or empty pattern accepts any value; a pattern must match the whole text. */
    fun matchesRegex(regex: String?, type: AddressFormModel.Type<*>): Boolean {
        if (regex.isNullOrEmpty()) return true
        val text = when (type) {
            is AddressFormModel.TypeString -> type.value
            is AddressFormModel.TypeMemorizedString -> type.value.current.orEmpty()
            is AddressFormModel.TypeTuple -> type.value.value.orEmpty()
            else -> return true
        }
        return Regex(regex).matches(text)
    }
}
