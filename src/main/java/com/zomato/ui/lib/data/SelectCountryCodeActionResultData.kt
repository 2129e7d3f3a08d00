package com.zomato.ui.lib.data

import java.io.Serializable

/**
 * What the country-code picker hands back: the chosen country.
 */
data class SelectCountryCodeActionResultData(
    val countryId: Int? = null,
    val isdCode: Int? = null
) : Serializable
