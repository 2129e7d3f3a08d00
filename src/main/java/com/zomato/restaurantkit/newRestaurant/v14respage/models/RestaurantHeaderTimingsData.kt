package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.TimingObject
import java.io.Serializable

/** The restaurant header's timings popup: opening hours, happy hours and a disclaimer. */
data class RestaurantHeaderTimingsData(
    @Expose @SerializedName("opening_hours") val openingHours: List<TimingObject>? = null,
    @Expose @SerializedName("happy_hours") val happyHours: List<TimingObject>? = null,
    @Expose @SerializedName("disclaimer") val disclaimer: TextData? = null
) : Serializable, UniversalRvData
