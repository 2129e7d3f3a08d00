package com.jalmevel.mxdiningv2.reviews

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * successActionList may be null.
 */
data class ReviewPostResponse(
    @Expose @SerializedName("status") override val status: String?,
    @Expose @SerializedName("message") override val message: String?,
    @Expose @SerializedName("success_action_list") val successActionList: List<ActionItemData>? = null,
) :
    IResponse
