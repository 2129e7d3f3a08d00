/*
 * Subtitle text item for a section header, built from fixed ItemResTextData arguments.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

class EditorialSectionHeaderSubtitleData(text: String) : ItemResTextData(text, 4, 11, 0, 0, 0)
