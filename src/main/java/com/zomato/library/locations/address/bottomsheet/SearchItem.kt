/*
 * Serializable search entry pairing an id with its shown text.
 */
package com.zomato.library.locations.address.bottomsheet

import java.io.Serializable

data class SearchItem(val id: String, val displayText: String): Serializable
