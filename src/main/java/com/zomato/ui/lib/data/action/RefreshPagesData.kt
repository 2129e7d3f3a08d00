package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Refreshes the page of refreshPageType, with refreshPageData handed to it.
 */
data class RefreshPagesData(
    @Expose @SerializedName("type") val refreshPageType: String? = null,
    @Expose @SerializedName("data") val refreshPageData: String? = null
) : ActionData, Serializable
