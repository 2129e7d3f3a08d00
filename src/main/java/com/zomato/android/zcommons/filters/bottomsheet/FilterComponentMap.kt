/*
 * A serializable value with four nullable string lists, one for each filter group named by its
 * fields.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import java.io.Serializable

data class FilterComponentMap(
    val itemFilters: ArrayList<String>?,
    val recommendFilters: ArrayList<String>?,
    val customisationFilters: ArrayList<String>?,
    val itemOfferFilters: ArrayList<String>?
) : Serializable
