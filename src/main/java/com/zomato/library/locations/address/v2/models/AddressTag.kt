package com.zomato.library.locations.address.v2.models

import java.io.Serializable

/**
 * One choice of an address's tag (home, work, hotel, other): the text it shows, the option it
 * stands for, whether it is the free-text one ("other") and the value sent for it.
 */
data class AddressTag(
    val title: String,
    val identifier: String? = null,
    val default: Boolean = false,
    val value: String? = null
) : Serializable
