/*
 * Gson reply holding only the status and message that IResponse requires; an absent key leaves its
 * field null.
 */
package com.jalmevel.mxdiningv2.tr.config.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TRBookingSubmitConfigResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
): IResponse
