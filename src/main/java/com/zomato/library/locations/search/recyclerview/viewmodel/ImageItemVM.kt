package com.zomato.library.locations.search.recyclerview.viewmodel

import com.zomato.library.locations.search.recyclerview.data.DrawableImageData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The image row's view model: a new item only rebinds the row, which its view shows. */
class ImageItemVM : ItemViewModel<DrawableImageData?>() {

    override fun setItem(item: DrawableImageData?) {
        notifyChange()
    }
}
