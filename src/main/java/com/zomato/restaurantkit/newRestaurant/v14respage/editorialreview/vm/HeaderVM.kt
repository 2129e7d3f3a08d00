/*
 * Accepts header image-and-text data and notifies observers when it is non-null; a null item
 * returns early with no change notification.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReviewImageTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class HeaderVM : ItemViewModel<EditorialReviewImageTextData?>() {
    init {
        AtomicViewUtils.getScreenWidth()
    }

    override fun setItem(data: EditorialReviewImageTextData?) {
        val item = data ?: return
        notifyChange()
    }

}
