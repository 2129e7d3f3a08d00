/*
 * Maps a search results tab from JSON with Gson, tying the results_for_tab id to its prefetch
 * config, snippet, ttl, tab config, search bar and right-container items, each parsed by
 * SearchBarTabConfigItem's own deserializer.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * searchBarTabConfig reads the search_bar_right_container_config key; resultTtl is 0 only when ttl
 * is absent, since an explicit JSON null still sets it to null.
 */
data class SearchTabData(
    @SerializedName("results_for_tab")
    @Expose
    val resultTabId: String? = null,
    @SerializedName("prefetch_config")
    @Expose
    val prefetchConfig: ResultPreFetchConfig? = null,
    @SerializedName("tab_snippet")
    @Expose
    val tabSnippet: SnippetResponseData? = null,
    @SerializedName("ttl")
    @Expose
    val resultTtl: Long? = 0,
    @SerializedName("tab_config")
    @Expose
    val tabConfig: TabConfig? = null,
    @SerializedName("search_bar_right_container_config")
    @Expose
    val searchBarTabConfig: List<SearchBarTabConfigItem>? = null,
    @SerializedName("search_bar")
    @Expose
    val searchBarData: SearchBarData? = null
) : Serializable
