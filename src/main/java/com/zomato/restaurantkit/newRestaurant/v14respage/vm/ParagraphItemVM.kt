package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** A paragraph row's view model: the row's data, which its layout binds. */
class ParagraphItemVM : ItemViewModel<ParagraphVRData?>() {

    @JvmField
    var data: ParagraphVRData? = null

    override fun setItem(item: ParagraphVRData?) {
        data = item
        notifyChange()
    }
}
