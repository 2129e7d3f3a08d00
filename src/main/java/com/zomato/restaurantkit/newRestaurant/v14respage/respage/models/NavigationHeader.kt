package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The toolbar's title once the header has collapsed. */
class NavigationHeader : Serializable {
    @Expose @SerializedName("expanded_title") var expandedTitle: TextData? = null
}
