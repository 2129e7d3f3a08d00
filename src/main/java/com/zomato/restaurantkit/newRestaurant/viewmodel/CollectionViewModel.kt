/*
 * Keeps one CollectionData for a list row and tells bound views to refresh when setItem replaces
 * it; the passed adapter is only stored.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewAdapter

class CollectionViewModel (
        val recyclerAdapter: RecyclerViewAdapter
) : ItemViewModel<Any?>() {
    var collection: CollectionData? = null

    override fun setItem(item: Any?) {
        collection = item as CollectionData
        notifyChange()
    }
}
