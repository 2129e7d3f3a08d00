/*
 * Section header text item built from fixed ItemResTextData arguments, with the given text color
 * assigned after construction.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class EditorialSectionHeaderData(text: String, textColor: Int) :
    ItemResTextData(text, 2, -2147483647, 0, 0, 0) {

    init {
        this.textColor = textColor
    }
}
