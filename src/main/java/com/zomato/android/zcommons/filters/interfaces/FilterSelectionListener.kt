/*
 * Extends the click callback with a check-state change, reporting the item and whether it is now
 * checked.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem

interface FilterSelectionListener<T> : FilterItemClickListener<T> {
    fun onItemCheckedChanged(item: FilterItem, checked: Boolean)
}
