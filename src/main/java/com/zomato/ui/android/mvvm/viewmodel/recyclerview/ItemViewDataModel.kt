/*
 * Generic item view model that keeps the last item passed to setItem in a Java-visible field and
 * notifies data-binding observers.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

abstract class ItemViewDataModel<ITEM_T> : ItemViewModel<ITEM_T>() {

    @JvmField
    var item: ITEM_T? = null

    override fun setItem(item: ITEM_T) {
        this.item = item
        notifyChange()
    }
}
