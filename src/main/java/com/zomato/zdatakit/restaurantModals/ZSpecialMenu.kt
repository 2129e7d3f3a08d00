package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A menu a restaurant offers for a while: its name, its kind, the dates it runs between (as shown
 * to the user) and its pages.
 */
class ZSpecialMenu : Serializable {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("friendly_start_date")
    @Expose
    var friendlyStartDate: String? = null

    @SerializedName("friendly_end_date")
    @Expose
    var friendlyEndDate: String? = null

    @SerializedName("menus")
    @Expose
    var menuPages: ArrayList<RestaurantMenu>? = null
}
