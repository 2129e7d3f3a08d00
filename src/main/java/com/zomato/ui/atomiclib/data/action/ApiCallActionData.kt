package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payload of an "api_call_on_tap" action: the request to make, with the actions to run when it
 * succeeds or fails. It is open: a form sheet's action (the app's FormBottomSheetActionData) is
 * such a call too.
 */
open class ApiCallActionData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("post_body") var postBody: String? = null,
    @Expose @SerializedName("post_params") val postParams: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("request_encoding_type") val requestEncodingType: String? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("failure_action") val failureAction: ActionItemData? = null,
    @Expose @SerializedName("custom_data") var customData: String? = null,
    @Expose @SerializedName("additional_payload") val additionalPayload: Map<String, String>? = null,
) : ActionData {

    /** The same call with the given fields replaced. */
    fun copy(
        url: String? = this.url,
        postBody: String? = this.postBody,
        postParams: String? = this.postParams,
        type: String? = this.type,
        requestEncodingType: String? = this.requestEncodingType,
        successAction: ActionItemData? = this.successAction,
        failureAction: ActionItemData? = this.failureAction,
        customData: String? = this.customData,
        additionalPayload: Map<String, String>? = this.additionalPayload,
    ) = ApiCallActionData(url, postBody, postParams, type, requestEncodingType, successAction, failureAction, customData, additionalPayload)
}
