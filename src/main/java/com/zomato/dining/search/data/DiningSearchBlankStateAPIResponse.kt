/*
 * Holds the dining search blank-state response: an optional filter info card, a list of snippet
 * results and optional tab data, each read from its serialized key.
 */
package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

class DiningSearchBlankStateAPIResponse(
    @Expose
    @SerializedName("filter_info_card")
    val filterInfo: SearchData.FilterInfo?,
    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>?,
    @Expose
    @SerializedName("tab_data")
    val tabData: SearchTabData? = null) : Serializable
