package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

/**
 * The dining search's answer: its result snippets, the tab they are for (or, on a tabbed page,
 * every tab's data), a message to show when the results are empty, and the filters (the pills) it was
 * narrowed by, and the look of its search bar and the bar's container. Any key may be missing.
 */
class DiningSearchAPIResponse(
    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("tab_data")
    val tabData: SearchTabData? = null,
    @Expose
    @SerializedName("tabs_data")
    val tabsData: List<SearchTabData?>? = null,
    @Expose
    @SerializedName("error_message")
    val errorMessage: TextData? = null,
    @Expose
    @SerializedName("filter_info")
    val filterInfo: SearchData.FilterInfo? = null,
    @Expose
    @SerializedName("search_bar")
    val searchBarData: SearchBarData? = null,
    @Expose
    @SerializedName("search_bar_container")
    val searchBarContainerData: SearchBarContainerData? = null
) : Serializable
