/*
 * Recycler item that carries a drawable and an alpha, and reports view type 8.
 */
package com.zomato.library.locations.search.recyclerview.data

import android.graphics.drawable.Drawable
import com.zomato.android.zcommons.recyclerview.RecyclerItem

class DrawableImageData(val image: Drawable, val alpha: Float = 1.0F) : RecyclerItem {

    override fun getType(): Int {
        return 8
    }

    /**
     * Any two instances are equal, whatever their image or alpha.
     */
    override fun equals(other: Any?): Boolean {
        if (this.javaClass != other?.javaClass) {
            return false
        }
        return true
    }
}
