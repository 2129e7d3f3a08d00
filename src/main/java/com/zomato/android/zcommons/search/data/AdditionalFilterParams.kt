/*
 * Extra search filter parameters, holding only the date picker action data read from the
 * "date_selector" JSON key.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.OpenDatePickerClickActionData
import java.io.Serializable

data class AdditionalFilterParams (
    @SerializedName("date_selector")
    @Expose
    val dateSelectorData: OpenDatePickerClickActionData? = null
): Serializable
