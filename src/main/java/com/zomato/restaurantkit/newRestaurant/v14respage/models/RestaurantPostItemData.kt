package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A restaurant post (item type TITLE_TAGS_DATE): its title, its date and its tags. */
class RestaurantPostItemData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("date") val date: TextData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null
) : Serializable
