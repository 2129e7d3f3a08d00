/*
 * Action payload carrying one snippet read from the JSON "data" key. Gson leaves it null when the
 * key is absent.
 */
package com.jalmevel.mxdiningv2.actions

import androidx.annotation.Keep
import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

@Keep
data class DMXUpdateSnippetActionData(
    @SerializedName("data")
    @Expose
    val data: MxSnippetResponseData? = null
) : ActionData
