package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Opens a date picker; selectedDate is the date shown first.
 */
data class OpenDatePickerClickActionData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("selected_date") val selectedDate: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : ActionData, Serializable
