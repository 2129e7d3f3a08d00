/*
 * A serializable bundle of filter options, a String-keyed map of FilterComponentMap values, and an
 * optional id.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import java.io.Serializable
import java.util.HashMap

class FilterDTO(
    val options: FilterOptions,
    val codeAndRecommendedFiltersMap : HashMap<String, FilterComponentMap>,
    val id: String? = null) : Serializable{
}
