package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.CtlItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The view model of a tall collection card: the card's data, which its binding shows. */
class CtlViewModel : ItemViewModel<CtlItemData?>() {

    @JvmField
    var data: CtlItemData? = null

    override fun setItem(item: CtlItemData?) {
        data = item
        notifyChange()
    }
}
