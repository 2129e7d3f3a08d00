package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/**
 * The review page's action row: its icon item (icon, title, count, description), which its binding
 * shows.
 */
class ReviewPageViewModel : ItemViewModel<IconItemData?>() {
    @JvmField var iconItemData: IconItemData? = null

    override fun setItem(item: IconItemData?) {
        iconItemData = item
        notifyChange()
    }
}
