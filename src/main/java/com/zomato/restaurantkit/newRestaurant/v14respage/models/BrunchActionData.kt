package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** What a brunch section's header disclosure tells more: the text shown under its paragraphs. */
class BrunchActionData : Serializable {
    @Expose @SerializedName("description") var description: TextData? = null
}
