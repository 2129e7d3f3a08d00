package com.zomato.library.mediakit.photos.album

import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.android.nitro.textViewNew.PhotoTextData

/**
 * An album's tile: its category, name, photo count text and cover image; type picks the tile's
 * row (3 is a one-column tile).
 */
class PhotoTextItemData(
    val categoryId: String?,
    private val name: String?,
    val subtitle: String?,
    private val imageUrl: String?,
    private val type: Int
) : PhotoTextData, RecyclerItem {
    override fun getTitle(): String? = name

    override fun getImageUrl(): String? = imageUrl

    override fun getType(): Int = type
}
