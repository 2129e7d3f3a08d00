package com.zomato.library.locations.search.recyclerview.viewmodel

import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** A location row's view model: the row's item, which the row's click hands on. */
class LocationItemVM : ItemViewModel<LocationItemData>() {

    lateinit var itemData: LocationItemData

    override fun setItem(item: LocationItemData) {
        itemData = item
        notifyChange()
    }
}
