/*
 * Holds the text and layout settings for a text row; setItem swaps in a new ItemResTextData and
 * copies its text out for binding.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class ItemResTextViewModel : ItemViewModel<Any?>() {
    @JvmField
    var text: CharSequence? = ""
    /**
     * This default is used until setItem runs; its padding values come from dimension resources
     * read when the view model is built.
     */
    @JvmField
    var itemData = ItemResTextData(
        "",
        4,
        0,
        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding),
        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_between_padding),
        ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding))

    override fun setItem(item: Any?) {
        // A null item returns at once, so text, itemData and bound views stay unchanged.
        with(item as ItemResTextData? ?: return) {
            itemData = this
            this@ItemResTextViewModel.text = this.text
            itemData.truncationLength
            notifyChange()
        }
    }
}
