/*
 * Recycler row with an optional title, count, description and drawable, and a required size.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import android.graphics.drawable.Drawable
import com.zomato.android.zcommons.recyclerview.RecyclerItem

class IconItemData(val title: String?,
                   val count: Int?,
                   val description: String?,
                   val icon: Drawable?,
                   val sizeDp: Int) : RecyclerItem {
    /**
     * Same constant for every instance.
     */
    override fun getType() = 531
}
