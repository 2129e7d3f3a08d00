/*
 * Carries one non-null section title as a list item of view type 118.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class MenuSectionHeaderData : CustomRestaurantData {
    constructor(title: String) {
        this.title = title
    }

    val title: String

    override fun getType(): Int = 118
}
