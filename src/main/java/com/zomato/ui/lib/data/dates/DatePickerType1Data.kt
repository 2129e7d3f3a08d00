package com.zomato.ui.lib.data.dates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A row of dates to pick one from.
 */
data class DatePickerType1Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("dates") val dateInfoData: List<DateInfoData>? = null
) : UniversalRvData, Serializable
