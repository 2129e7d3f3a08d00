package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The vote button: whether the user voted (1) or not (0). */
class VoteActionButtonData : BaseUserActionButtonData() {
    @SerializedName("is_selected") @Expose var isSelected: Int? = null
}
