package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The view model of a paragraph row: the row's data, which its binding shows and a tap reads. */
class ParagraphItemVM : ItemViewModel<ParagraphVRData?>() {

    @JvmField
    var data: ParagraphVRData? = null

    override fun setItem(item: ParagraphVRData?) {
        data = item
        notifyChange()
    }
}
