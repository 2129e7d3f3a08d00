/*
 * Gson model of a listing response: header, bottom button, snippet results and blocker items.
 * Results can also arrive nested under the response key. The repository treats a response as
 * usable only when either the top-level results or response.results is present, so both paths must
 * keep deserializing.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class GenericListingResponse(
        @Expose
        @SerializedName("header_data")
        val headerTitle: HeaderData?,
        @Expose
        @SerializedName("bottom_button")
        val bottomButton: ButtonData?,
        @Expose
        @SerializedName("results")
        val results : List<SnippetResponseData>?,
        @Expose
        @SerializedName("response")
        val genericListingResponseData: GenericListingResponseModel?,
        @Expose
        @SerializedName("blocker_items")
        val blockerItems: List<BlockerItemData>? = null
) : BaseTrackingData()
