/*
 * Gson model for the restaurant list reply. Every field defaults to null, so missing keys parse
 * without error and results may be absent.
 */
package com.jalmevel.mxdiningv2.resselector.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResSelectorResponse(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("results") @Expose val results: List<MxSnippetResponseData>? = null,
) : IResponse
