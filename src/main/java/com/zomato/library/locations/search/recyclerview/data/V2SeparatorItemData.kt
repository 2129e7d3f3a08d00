/*
 * Separator row with optional top and bottom padding that reports view type 14.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.zomato.android.zcommons.recyclerview.RecyclerItem

class V2SeparatorItemData(val topPadding : Int? = null,
                          val bottomPadding : Int? = null) : RecyclerItem {

    override fun getType(): Int {
        return 14
    }

    /**
     * Paddings are ignored here, so separators with different padding compare equal.
     */
    override fun equals(other: Any?) : Boolean {
        if(this.javaClass != other?.javaClass) {
            return false
        }
        return true
    }
}
