package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Replaces the snippet whose id matches with data. rvItemData is the bound item that asked.
 */
data class UpdateSnippetActionData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("data") val data: SnippetResponseData? = null,
    var rvItemData: UniversalRvData? = null
) : ActionData, Serializable
