package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The toolbar's actions: its buttons and their icon colour, the header image, the search bar, and
 * whether the actions show only once the header has scrolled away.
 */
class NavigationActions : Serializable {
    @Expose @SerializedName("buttons") var buttons: List<UserActionButton>? = null
    @Expose @SerializedName("icon_color") var iconColor: ColorData? = null
    @Expose @SerializedName("header_image") var headerImage: ImageData? = null
    @Expose @SerializedName("visibility_dynamic") var visibilityDynamic: Boolean? = null
    @Expose @SerializedName("search_config") var searchConfig: SearchConfig? = null

    /** The toolbar's search bar: its hint, colour, border and corner radius (dp). */
    class SearchConfig : Serializable {
        @Expose @SerializedName("title") var titleData: TextData? = null
        @Expose @SerializedName("bg_color") var bgColor: ColorData? = null
        @Expose @SerializedName("border") var border: Border? = null
        @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null
    }
}
