/*
 * Wraps optional text data as a recycler item of view type 16; two items are equal only when they
 * are of the same class and hold equal text.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.data.text.TextData

class TextItemData(val text: TextData?) : RecyclerItem {
    override fun getType(): Int = 16

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (other !is TextItemData) return false

        return text == other.text
    }
}
