/*
 * Holds one TagListItemData.TagData2 for a bound list item. setItem casts the value, replaces the
 * item passed to the constructor, and calls notifyChange so the bindings refresh.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.TagListItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class RestaurantItemVM(var item: TagListItemData.TagData2?) : ItemViewModel<Any?>() {
    override fun setItem(item: Any?) {
        this.item = item as TagListItemData.TagData2?
        notifyChange()
    }

}
