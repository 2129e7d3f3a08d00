package com.jalmevel.mxdiningv2.reviews

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Status and message are private and reachable only through the IResponse getters;
 * successActionList is public and may be null.
 */
data class ReviewPostResponse(
    @Expose @SerializedName("status") private val status: String?,
    @Expose @SerializedName("message") private val message: String?,
    @Expose @SerializedName("success_action_list") val successActionList: List<ActionItemData>? = null,
) :
    IResponse {
    override fun getMessage(): String? = message

    override fun getStatus(): String? = status
}
