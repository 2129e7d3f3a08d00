/*
 * Restaurant page section holding the tag pills read from the JSON key "pills".
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.library.mediakit.reviews.display.model.TagPill
import java.util.ArrayList

/**
 * The list is a mutable, nullable var that starts as null, so callers check it before reading.
 */
data class TagPillsData(@Expose
                        @SerializedName("pills")
                        var pills: ArrayList<TagPill>? = null) : RestaurantSectionItem
