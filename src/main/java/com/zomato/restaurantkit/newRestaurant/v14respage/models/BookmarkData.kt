/*
 * Holds bookmark state mapped from JSON by Gson; each field is keyed by its annotation name and
 * stays null when that key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class BookmarkData(
        @SerializedName("is_enabled") @Expose val isEnabled: Int?,
        @SerializedName("bookmarked") @Expose val bookmarked: Boolean?,
        @SerializedName("click_action") @Expose val actionItemData: ActionItemData?
)
