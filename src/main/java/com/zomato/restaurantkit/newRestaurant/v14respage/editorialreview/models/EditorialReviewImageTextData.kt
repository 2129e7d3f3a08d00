/*
 * Recycler item for an image-with-text row in the editorial review list, with view type 1020.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.zomato.android.zcommons.recyclerview.RecyclerItem

class EditorialReviewImageTextData(imageUrl: String, text: String) : RecyclerItem {

    override fun getType(): Int = 1020
}
