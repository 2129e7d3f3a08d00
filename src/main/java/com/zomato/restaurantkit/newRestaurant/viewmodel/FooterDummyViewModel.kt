package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The logo footer's view model: the footer binds nothing, so its item is not kept. */
class FooterDummyViewModel : ItemViewModel<FooterData?>() {
    override fun setItem(item: FooterData?) {}
}
