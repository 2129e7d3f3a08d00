package com.zomato.ui.lib.data

import java.io.Serializable

/**
 * The number and ISD code as last typed into a phone number field.
 */
data class PhoneNumberDataStateInfo(
    var phoneNumber: String? = null,
    var countryIsdCode: Int? = null
) : Serializable
