package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** A list row with an image, a title, a subtitle and, if asked, a forward arrow. */
class UniversalItemViewModel : ItemViewModel<UniversalItemViewModel.Item>() {

    var item: Item = Item()
        private set

    override fun setItem(item: Item) {
        this.item = item
        notifyChange()
    }

    class Item(
        val title: String? = null,
        val subtitle: String? = null,
        val image: String? = null,
        val shouldShowCtaIcon: Boolean = false
    )
}
