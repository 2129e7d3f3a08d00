/*
 * Gson model for a submit reply: the status and message that IResponse requires, plus a failure
 * label and an action for success. Every field defaults to null, so an absent key leaves it null.
 */
package com.jalmevel.mxdiningv2.tr.config.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

data class SubmitResponseData(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("failure_label") val failureLabel: TextData? = null,
    @Expose @SerializedName("success_action") val successActionData: ActionItemData? = null,
): IResponse
