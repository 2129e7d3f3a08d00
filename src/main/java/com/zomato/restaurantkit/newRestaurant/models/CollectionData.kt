package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A collection card: its title, description, image, places count (or a text in its place), size and place in its row. */
class CollectionData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("image_url") val backgroundImageUrl: String? = null,
    @Expose @SerializedName("base_string") val baseString: String? = null,
    @Expose @SerializedName("places_count") val placesCount: Int = 0,
    var cardType: CardType? = null,
    var cardHeight: Int = 0,
    var cardWidth: Int = 0,
    var isFirstDataItem: Boolean = false,
    var isLastDataItem: Boolean = false
) : Serializable {
    enum class CardType { TALL }
}
