package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.dining.diningOfferWall.data.PageUIConfig
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One answer of the restaurant page (v2): its snippets and the paging state (postback, has more,
 * how many items ahead the next page is asked for), and, for a full load, its header, page
 * config, tab snippet and bottom container. Every field defaults to null.
 */
data class ResPageV2Response(
    @Expose
    @SerializedName("postback_params")
    val postBackParams: String? = null,
    @Expose
    @SerializedName("has_more")
    val hasMore: Boolean? = null,
    @Expose
    @SerializedName("prefetch_count")
    val prefetchCount: Int? = null,
    @Expose
    @SerializedName("results")
    val items: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("header")
    val header: ResPageV2Header? = null,
    @Expose
    @SerializedName("page_config")
    val pageConfig: PageUIConfig? = null,
    @Expose
    @SerializedName("tab_snippet")
    val tabSnippet: SnippetResponseData? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: BottomContainer? = null
) : BaseTrackingData()
