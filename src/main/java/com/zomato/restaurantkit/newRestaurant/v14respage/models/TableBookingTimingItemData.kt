/*
 * Holds one booking time slot read from JSON: its label and a slot flag, usable as a recycler list
 * row.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The flag is a nullable var, so it can be changed after parsing, and both fields may arrive null.
 */
data class TableBookingTimingItemData(
    @Expose
    @SerializedName("text")
    val time: String?,
    @Expose
    @SerializedName("is_slot_enabled")
    var isSlotDisabled: Boolean?
):UniversalRvData
