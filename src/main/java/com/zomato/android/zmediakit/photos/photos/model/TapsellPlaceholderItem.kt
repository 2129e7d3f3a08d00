package com.zomato.android.zmediakit.photos.photos.model

/** An empty cell that pads the grid to whole rows. */
class TapsellPlaceholderItem : MediaItem {
    override fun getType(): Int = 3
}
