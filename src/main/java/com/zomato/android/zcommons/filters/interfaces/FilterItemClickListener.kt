/*
 * Callback for a click on a filter item; T appears in no method signature.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem

interface FilterItemClickListener<T> {
    fun onItemClicked(item: FilterItem)
}
