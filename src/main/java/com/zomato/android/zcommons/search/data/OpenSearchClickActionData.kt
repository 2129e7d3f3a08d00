package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Java serialization of this object throws unless the header, API, snippet and placeholder values
 * it holds are Serializable too. The var fields can be changed after parsing, for example to set
 * the prefilled keyword.
 */
data class OpenSearchClickActionData (

    /*Header data to be shown*/
    @SerializedName("header_data")
    @Expose
    val headerData: AutoSuggestionStateProviderData? = null,

    /*list of urls hit for populating the auto suggestion module or screen*/
    @SerializedName("search_apis")
    @Expose
    val searchApis: List<APIData>? = null,

    /*list items to be shown on auto suggestions module launch when the search query is empty*/
    @SerializedName("blank_state_items")
    @Expose
    val defaultItems: List<SnippetResponseData>? = null,

    /*placeholder string in the search box*/
    @SerializedName("placeholder")
    @Expose
    var placeHolder: TextData? = null,

    /*additional params that needs to be tracked*/
    @SerializedName("additional_tracking_params")
    @Expose
    var additionalTrackingParams: String? = null,

    /*keyword string passed for prefilling in the searchbox before launching the module*/
    @SerializedName("initial_search_query")
    @Expose
    var searchKeyword: String? = null,

    /*theme context to dictate the visual layout of module*/
    @SerializedName("theme_context")
    @Expose
    var themeContext: String? = null

) : Serializable
