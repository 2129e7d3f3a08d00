package com.zomato.library.locations.search.recyclerview.viewmodel

import android.view.View
import com.zomato.library.locations.search.recyclerview.data.CurrentLocationItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The current-location row's view model: a new item only rebinds the row, which its view shows. */
class CurrentLocationVM(val clickListener: View.OnClickListener) : ItemViewModel<CurrentLocationItemData?>() {

    override fun setItem(item: CurrentLocationItemData?) {
        notifyChange()
    }
}
