package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * Opens a generic listing page loaded by apiCallActionData, under headerData.
 */
data class OpenGenericListingPageAction(
    @Expose @SerializedName("api_data") val apiCallActionData: ApiCallActionData? = null,
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("is_v18") val isV18: Boolean? = null
) : ActionData, Serializable
