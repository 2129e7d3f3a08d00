package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.IconLabelData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The view model of a highlight row: the icon-label list it shows. */
class IconLabelParentLayoutVM : ItemViewModel<IconLabelData?>() {

    @JvmField
    var data: IconLabelData? = null

    override fun setItem(item: IconLabelData?) {
        data = item
        notifyChange()
    }
}
