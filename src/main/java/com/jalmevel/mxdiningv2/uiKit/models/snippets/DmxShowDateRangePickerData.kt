/*
 * Holds the Gson-mapped payload of an action that shows a date range picker, with optional start
 * and end dates given as strings and optional minimum and maximum bounds given as Long timestamps.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable

/**
 * The id overrides the one required by Identifiable; nothing here checks that minTimeStamp is at
 * most maxTimeStamp, or that the start date comes before the end date.
 */
data class DmxShowDateRangePickerData(
    @SerializedName(value = "id")
    @Expose
    override val id: String? = null,
    @SerializedName(value = "start_date")
    @Expose
    val startDate: String? = null,
    @SerializedName(value = "end_date")
    @Expose
    val endDate: String? = null,
    @SerializedName(value = "max_timestamp")
    @Expose
    val maxTimeStamp: Long? = null,
    @SerializedName(value = "min_timestamp")
    @Expose
    val minTimeStamp: Long? = null,
) : ActionData, Identifiable
