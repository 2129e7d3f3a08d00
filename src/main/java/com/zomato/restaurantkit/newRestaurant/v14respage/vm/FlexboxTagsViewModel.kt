package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.TagListItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The view model of a row of tags laid out as they fit (FlexboxTagsBinding): its tag list. */
class FlexboxTagsViewModel : ItemViewModel<TagListItemData?>() {
    @JvmField
    var tagList: TagListItemData? = null

    override fun setItem(item: TagListItemData?) {
        tagList = item
        notifyChange()
    }
}
