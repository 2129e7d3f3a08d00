/*
 * Action payload, parsed by Gson, that carries a date format string and a selected date string for
 * a date picker. Both fields are nullable.
 */
package com.zomato.android.zcommons.datePicker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class DatePickerActionData(
    @Expose @SerializedName("date_format") val dateFormat: String? = null,
    @Expose @SerializedName("selected_date") val selectedData: String? = null
) : ActionData
