/*
 * Holds the title, price text and description for one daily-menu row, shown as view type 117. The
 * two-argument constructor delegates with an empty description, and bottomPadding starts true but
 * stays mutable.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import java.io.Serializable

class DailyMenuSectionData : CustomRestaurantData, Serializable, RecyclerItem {
    override fun getType(): Int = 117
    val title: String?
    val priceText: String?
    val description: String?
    var bottomPadding = true

    constructor(title: String, priceText: String) : this(title, priceText, "")

    constructor(title: String?, priceText: String?, description: String?) {
        this.title = title
        this.description = description
        this.priceText = priceText
    }
}
