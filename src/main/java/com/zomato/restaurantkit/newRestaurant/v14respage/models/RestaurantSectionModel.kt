package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

/**
 * One section of the restaurant page: its type, header, items and footer, read by
 * [RestaurantSectionModelParser]; [sectionItemCount] limits how many items are shown.
 */
@JsonAdapter(RestaurantSectionModelParser::class)
class RestaurantSectionModel : Serializable {
    var sectionType: String? = null
    var header: RestaurantSectionHeader? = null
    var footer: RestaurantSectionFooter? = null
    var sectionItems: List<BaseRestaurantSectionItemData?>? = null
    var sectionItemCount: Int? = null
    var hideSectionSeparator: Boolean? = null
}
