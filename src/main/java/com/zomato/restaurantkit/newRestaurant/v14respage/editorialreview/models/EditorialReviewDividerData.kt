/*
 * Recycler item for a divider row in the editorial review list, with view type 1005.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.zomato.android.zcommons.recyclerview.RecyclerItem

class EditorialReviewDividerData(id: Int) : RecyclerItem {

    override fun getType(): Int = 1005
}
