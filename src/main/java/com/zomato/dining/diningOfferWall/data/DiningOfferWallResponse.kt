/*
 * Gson model of the whole offer wall page, which groups status text, a postback string, the search
 * bar, the header and page styling around a list of snippet results.
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every field defaults to null, so a key missing from the JSON stays null. Because
 * shouldFetchPromoDetails is a nullable Boolean, callers must handle null apart from false.
 */
data class DiningOfferWallResponse(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("postback_params")
    val postBackParams: String? = null,
    @Expose
    @SerializedName("search_bar")
    val promoSearchBar: PromoSearchBarData? = null,
    @Expose
    @SerializedName("results")
    val items: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("header")
    val headerData: DiningOfferWallHeaderData? = null,
    @Expose
    @SerializedName("page_config")
    val pageConfig: PageUIConfig? = null,
    @Expose
    @SerializedName("should_fetch_promo_details")
    val shouldFetchPromoDetails: Boolean? = null

) : BaseTrackingData()
