package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a filter pill's tap opens: the filter button whose sheet (its modal key) is shown. */
data class FilterActionData(
    @SerializedName("filter_button_state") @Expose val filterButtonState: FilterObject.FilterButtonState? = null
) : Serializable
