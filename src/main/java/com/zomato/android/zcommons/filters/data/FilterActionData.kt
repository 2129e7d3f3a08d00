package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a search bar's filter tap carries: the filter button whose modal it opens. */
data class FilterActionData(
    @Expose @SerializedName("filter_button_state") val filterButtonState: FilterObject.FilterButtonState? = null
) : Serializable
