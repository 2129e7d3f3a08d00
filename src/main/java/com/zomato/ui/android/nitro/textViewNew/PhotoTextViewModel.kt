package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The view model of a photo tile with text: the tile's data, and its image and title. */
open class PhotoTextViewModel<T : PhotoTextData> : ItemViewModel<T>() {

    @JvmField
    var data: T? = null

    override fun setItem(item: T) {
        data = item
        notifyChange()
    }

    fun getImageUrl(): String? = data?.getImageUrl()

    fun getTitle(): String? = data?.getTitle()
}
