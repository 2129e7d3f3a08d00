/*
 * Holds the location search reply that Gson fills from JSON. It contains a status, suggestions as
 * CountryModel entries, a label for empty results, a should_retain_results flag, top search
 * snippets and a success action. Every field is nullable and stays null when its key is missing.
 * It is Serializable, so it can be passed as a whole.
 */
package com.zomato.library.locations.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.locations.model.CountryModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class LocationSearchResultsResponse(
    @SerializedName("status")
    @Expose
    var status: String? = null,
    @Expose
    @SerializedName("location_suggestions")
    var locationSuggestions: ArrayList<CountryModel>? = null,
    @SerializedName("empty_result_error_label")
    @Expose
    val emptyResultError: TextData? = null,
    @SerializedName("should_retain_results")
    @Expose
    val shouldRetainResults: Boolean? = null,
    @SerializedName("top_search_snippets_v2")
    @Expose
    val topSearchSnippetsV2: List<TopSearchSnippetV2>? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null
) : Serializable
