package com.zomato.library.locations.search.recyclerview.viewmodel

import android.view.View
import com.zomato.library.locations.search.recyclerview.data.AddAddressItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The add-address row's view model: a new item only rebinds the row, which its view shows. */
class AddAddressVM(val clickListener: View.OnClickListener) : ItemViewModel<AddAddressItemData?>() {

    override fun setItem(item: AddAddressItemData?) {
        notifyChange()
    }
}
