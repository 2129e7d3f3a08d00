/*
 * Serializable launch arguments for the address form: string params, an optional address id and a
 * source.
 */
package com.zomato.library.locations.address.init

import java.io.Serializable

data class AddressFormInitModel(
    val params: Map<String, String> = mapOf(),
    val addressId: Int? = null,
    val source: AddressFormSource
) : Serializable
