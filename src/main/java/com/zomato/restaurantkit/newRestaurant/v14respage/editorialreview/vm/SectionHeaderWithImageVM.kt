/*
 * Stores a section header model in headerData and notifies observers on every setItem call, with
 * no check for repeated data.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.SectionHeaderModel
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class SectionHeaderWithImageVM : ItemViewModel<SectionHeaderModel>() {

    /**
     * Stays null until setItem is first called.
     */
    var headerData: SectionHeaderModel? = null

    override fun setItem(data: SectionHeaderModel) {
        headerData = data
        notifyChange()
    }
}
