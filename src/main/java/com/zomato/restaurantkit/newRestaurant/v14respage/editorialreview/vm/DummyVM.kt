/*
 * Binds an editorial review divider item and notifies observers, keeping no state.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReviewDividerData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class DummyVM : ItemViewModel<Any>() {
    override fun setItem(data: Any) {
        // The cast throws ClassCastException for any other item type.
        val item = data as EditorialReviewDividerData
        notifyChange()
    }
}
