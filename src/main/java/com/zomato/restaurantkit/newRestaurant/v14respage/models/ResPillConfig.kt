/*
 * Gson-mapped pill settings: a scroll flag and a pill limit, and the limit can still be changed
 * after parsing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResPillConfig(
        @SerializedName("enable_scroll") @Expose val enableScroll: Boolean?,
        @SerializedName("max_pill_limit") @Expose var maxPillLimit: Int?
)
