/*
 * Holds the body params, form source and optional address id for the page request.
 */
package com.zomato.library.locations.address.network

import com.zomato.library.locations.address.init.AddressFormSource

data class FormRequestData(
    val params: Map<String, String> = mapOf(),
    val source: AddressFormSource,
    val addressId: Int? = null
)
