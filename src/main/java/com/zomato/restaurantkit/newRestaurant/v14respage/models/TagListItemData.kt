/*
 * Recycler row listing name-and-count tags; @JvmField lets Java read tags as a field rather than
 * through a getter.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.android.zcommons.recyclerview.RecyclerItem

class TagListItemData(@JvmField val tags: List<TagData2>) : RecyclerItem {
    class TagData2(val name: String, val count: Int)

    override fun getType(): Int = 530
}
