package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Ids of the snippets to remove from the open form.
 */
data class RemoveSnippetItemActionData(
    @Expose @SerializedName("snippet_ids") val snippetIds: List<String>? = null
) : ActionData, Serializable
