/*
 * Item setter contract for a photo-with-text row that adds getters for the subtitle, the maximum
 * line count and the image URL.
 */
package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.utils.rv.ItemSetter

interface PhotoTextItem<T : PhotoTextData> : ItemSetter<T> {

    fun getSubtitle(): String?

    fun getMaxLines(): Int

    fun getImageUrl(): String?
}
