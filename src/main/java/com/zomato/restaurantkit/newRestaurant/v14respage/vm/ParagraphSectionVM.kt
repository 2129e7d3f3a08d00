/*
 * Holds the PhotoItemData shown by one list item. setItem casts the incoming value and calls
 * notifyChange so that bound views refresh.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.databinding.RoundedImageBaseBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PhotoItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class ParagraphSectionVM(
    listener: ParagraphSectionListener?,
    binding: RoundedImageBaseBinding) : ItemViewModel<Any?>() {

    var item: PhotoItemData? = null

    override fun setItem(item: Any?) {
        // A null item clears the stored value, while a non-null value of another type throws
        // ClassCastException.
        this.item = item as PhotoItemData?
        notifyChange()
    }

    interface ParagraphSectionListener
}
