/*
 * Gson model of the delete call's reply: an action for the UI to run, plus a status string that
 * the repository does not read.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class GenericResponseAction(
    @Expose
    @SerializedName("response_action")
    val actionData: ActionItemData?,
    @Expose
    @SerializedName("status")
    val status: String?,
)
