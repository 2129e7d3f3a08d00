/*
 * Groups the menu search settings (blank state, result grid layout and filter configuration), each
 * left null when its JSON key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuSearchData(
    @SerializedName("blank_state") @Expose val blankState: BlankState? = null,
    @SerializedName("search_grid_layout") @Expose val searchGridLayout: SearchGridLayout? = null,
    @SerializedName("search_filter_config") @Expose val searchFilterConfig: SearchFilterConfig? = null
) : Serializable
