package com.zomato.reviewsFeed.chooserestaurant

import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel

/**
 * A restaurant row of the picker (type 1): why it is suggested, shown as its title, its snippet
 * and the restaurant a tap picks.
 */
class ChooseRestaurant : RecyclerItem {
    var title: String? = null
    var snippetViewModel: RestaurantSnippetViewModel? = null
    var restaurant: Restaurant? = null

    override fun getType(): Int = 1
}
