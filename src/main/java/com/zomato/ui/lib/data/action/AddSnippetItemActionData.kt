package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Snippets to add to the open form; items already shown are skipped by the receiver.
 */
data class AddSnippetItemActionData(
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null
) : ActionData, Serializable
