/*
 * An item view model that keeps a click listener; binding ignores the item and only tells
 * observers to refresh.
 */
package com.zomato.library.locations.search.recyclerview.viewmodel

import android.view.View
import com.zomato.library.locations.search.recyclerview.data.CurrentLocationItemDataV2
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class CurrentLocationItemVM(val clickListener: View.OnClickListener) :
    ItemViewModel<CurrentLocationItemDataV2?>() {

    override fun setItem(item: CurrentLocationItemDataV2?) {
        notifyChange()
    }

}
