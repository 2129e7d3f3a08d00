/*
 * An action payload parsed from "api_data" and "page_config". The nested PageConfig is its own
 * Serializable class, so it travels along with the action.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * Opens search results in a bottom sheet, loaded by apiData and set up by pageConfig.
 */
data class OpenSearchResultBottomsheetData(
    @Expose @SerializedName("api_data") val apiData: ApiCallActionData? = null,
    @Expose @SerializedName("page_config") val pageConfig: PageConfig? = null
) : ActionData, Serializable {

    /**
     * These are two independent flags. Nothing here turns a null into true or false, so whoever
     * reads them decides what a missing key means.
     */
    data class PageConfig(
        @Expose @SerializedName("should_hide_location") val shouldHideLocation: Boolean? = null,
        @Expose @SerializedName("should_hide_header") val shouldHideHeader: Boolean? = null
    ) : Serializable
}
