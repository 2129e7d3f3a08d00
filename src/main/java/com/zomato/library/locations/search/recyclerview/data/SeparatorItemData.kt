/*
 * Stateless separator row that reports view type 12; every instance equals every other because
 * only the runtime class is compared.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.zomato.android.zcommons.recyclerview.RecyclerItem

class SeparatorItemData : RecyclerItem {

    override fun getType(): Int {
        return 12
    }

    override fun equals(other: Any?) : Boolean {
        if(this.javaClass != other?.javaClass) {
            return false
        }
        return true
    }
}
