/*
 * Gson-mapped side-menu reply: status and message satisfy IResponse, results holds snippet data,
 * and every field defaults to null when its key is absent.
 */
package com.jalmevel.mxdiningv2.sidemenu.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SideMenuResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("results") val results: List<MxSnippetResponseData>? = null
) : IResponse
