package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The filters a search page carries: its rail of pills and its filter dialog. */
class SearchData : Serializable {

    /**
     * The page's filters: [railFilters] are the pills over the results, [filterDialogObject] the
     * dialog behind them, [filterListKey] the post-body key the applied keys go under.
     */
    data class FilterInfo(
        @Expose @SerializedName("rail_filters") val railFilters: List<FilterObject.FilterItem>? = null,
        @Expose @SerializedName("filter_dialog") val filterDialogObject: FilterDialogObject? = null,
        @Expose @SerializedName("filter_list_key") val filterListKey: String? = null,
        @Expose @SerializedName("reload_data_below_filter_rail") val reloadDataBelowFilterRail: Boolean? = null
    ) : Serializable

    /** The filter dialog: its title, containers and header buttons. */
    data class FilterDialogObject(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("filter_containers") val filterContainerList: List<FilterObject.FilterContainer>? = null,
        @Expose @SerializedName("filter_button_state") val filterButtonState: FilterObject.FilterButtonState? = null,
        @Expose @SerializedName("leading_filter_button_state") val leadingFilterButtonState: FilterObject.FilterButtonState? = null,
        @Expose @SerializedName("trailing_filter_button_state") val trailingFilterButtonState: FilterObject.FilterButtonState? = null
    ) : Serializable

    /** Only the applied keys ([filterSet]) and the key they are sent under ([filterKey]). */
    data class StrippedFilterInfo(
        val filterKey: String?,
        val filterSet: Set<String>?
    ) : Serializable
}
