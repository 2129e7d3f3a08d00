/*
 * Gson-parsed action payload holding a context, a URL, a kyc type, a post body and query params as
 * raw strings, plus success and failure actions.
 */
package com.zomato.android.zcommons.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Unlike the other two kyc payloads, this class also implements Serializable, so it can be written
 * with Java serialization.
 */
data class OpenKycFlowActionData(
    @Expose @SerializedName("context") val context: String? = null,
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("kyc_type") val kycVerificationType: String? = null,
    @Expose @SerializedName("post_body") val postBodyParams: String? = null,
    @Expose @SerializedName("query_params") val queryParams: String? = null,
    @SerializedName("success_action") @Expose val successAction: ActionItemData? = null,
    @SerializedName("failure_action") @Expose val failureAction: ActionItemData? = null
) : ActionData, Serializable
