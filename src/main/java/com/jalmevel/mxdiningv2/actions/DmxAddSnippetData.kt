/*
 * Action payload listing snippets from the JSON "items" key, held in data. It is null, not empty,
 * when the key is missing.
 */
package com.jalmevel.mxdiningv2.actions

import androidx.annotation.Keep
import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

@Keep
data class DmxAddSnippetData(
    @SerializedName("items")
    @Expose
    val data: List<MxSnippetResponseData>? = null
) : ActionData
