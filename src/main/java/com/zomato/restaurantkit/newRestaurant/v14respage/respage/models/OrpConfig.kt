package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How the page's list meets its header: the list's top corner radius (dp) and header padding. */
class OrpConfig : Serializable {
    @Expose @SerializedName("top_radius") var topRadius: Float? = null
    @Expose @SerializedName("should_round_corner_in_header") var shouldRoundCornerInHeader: Boolean? = null
    @Expose @SerializedName("should_add_padding_in_header") var shouldAddPaddingInHeader: Boolean? = null
}
