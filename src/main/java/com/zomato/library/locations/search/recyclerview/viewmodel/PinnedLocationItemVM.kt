/*
 * An item view model whose binding step ignores the given item and only notifies observers that
 * its properties changed.
 */
package com.zomato.library.locations.search.recyclerview.viewmodel

import com.zomato.library.locations.search.recyclerview.data.PinnedLocationItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class PinnedLocationItemVM : ItemViewModel<PinnedLocationItemData>() {

    override fun setItem(item: PinnedLocationItemData) {
        notifyChange()
    }

}
