package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * A payload that refreshes a bound snippet; setEnabled false greys it out.
 */
data class RefreshSnippetData(
    @Expose @SerializedName("set_enabled") val setEnabled: Boolean? = null
) : ActionData, Serializable
