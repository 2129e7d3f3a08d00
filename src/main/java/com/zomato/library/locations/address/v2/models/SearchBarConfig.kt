/*
 * Serializable search bar flags for visibility and bottom placement, each null by default.
 */
package com.zomato.library.locations.address.v2.models

import java.io.Serializable

data class SearchBarConfig (

    val searchBarVisible: Boolean? = null,
    val searchBarOnBottom: Boolean? = null,

): Serializable
