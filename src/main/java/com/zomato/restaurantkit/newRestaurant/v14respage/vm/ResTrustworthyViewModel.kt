package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/**
 * The trustworthy row's view model: the row's data, whose title its binding shows.
 */
class ResTrustworthyViewModel : ItemViewModel<ResTrustworthyData?>() {
    var data: ResTrustworthyData? = null

    override fun setItem(item: ResTrustworthyData?) {
        data = item
        notifyChange()
    }
}
