package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The view model of the update banner row: the banner its binding shows. */
class ResBannerItemVM : ItemViewModel<ItemResBannerUpdateData?>() {

    @JvmField
    var bannerUpdateData: ItemResBannerUpdateData? = null

    override fun setItem(item: ItemResBannerUpdateData?) {
        bannerUpdateData = item
        notifyChange()
    }
}
