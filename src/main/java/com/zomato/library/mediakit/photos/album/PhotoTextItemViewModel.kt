/*
 * Per-tile view model that carries the click listener the adapter hands to each album tile.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.ui.android.nitro.textViewNew.PhotoTextViewModel

class PhotoTextItemViewModel(
    val listener: ItemClickListener
) : PhotoTextViewModel<PhotoTextItemData>() {

    interface ItemClickListener {
        fun onItemClick(item: PhotoTextItemData)
    }

}
