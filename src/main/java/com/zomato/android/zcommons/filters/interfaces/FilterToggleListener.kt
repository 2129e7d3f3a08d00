/*
 * Extends the click callback with a toggle event that carries the item and its new checked state.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem

interface FilterToggleListener<T> : FilterItemClickListener<T> {
    fun onItemToggled(item: FilterItem, checked: Boolean)
}
