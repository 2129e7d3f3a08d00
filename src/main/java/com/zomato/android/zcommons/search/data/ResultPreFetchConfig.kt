/*
 * Gson model for search-result prefetching: an off switch, a result TTL, prefetch counts for edge
 * and middle tabs, ids to prefetch anyway, and a fallback click action.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The TTL and counts default to 0, but a JSON null still leaves them null, so readers must treat
 * null and 0 alike.
 */
data class ResultPreFetchConfig(
    @SerializedName("should_disable_prefetching")
    @Expose
    val shouldDisablePrefetching: Boolean? = null,
    @SerializedName("ttl")
    @Expose
    val resultTtl: Long? = 0,
    @SerializedName("edge_tab_next_prefetch_count")
    @Expose
    val edgeTabPrefetchCount: Int? = 0,
    @SerializedName("mid_tab_prev_next_prefetch_count")
    @Expose
    val midTabPrefetchCount: Int? = 0,
    @SerializedName("force_prefetch_ids")
    @Expose
    val forcedPreFetchIds: List<String>? = null,
    @SerializedName("fallback_click_action")
    @Expose
    val fallbackClickAction: ActionItemData? = null
) : BaseTrackingData()
