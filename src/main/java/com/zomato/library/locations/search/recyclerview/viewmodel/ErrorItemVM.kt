package com.zomato.library.locations.search.recyclerview.viewmodel

import com.zomato.library.locations.search.recyclerview.data.ErrorItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The no-result row's view model: it holds the row's item, which the row's view reads. */
class ErrorItemVM : ItemViewModel<ErrorItemData?>() {

    var data: ErrorItemData? = null

    override fun setItem(item: ErrorItemData?) {
        data = item
        notifyChange()
    }
}
