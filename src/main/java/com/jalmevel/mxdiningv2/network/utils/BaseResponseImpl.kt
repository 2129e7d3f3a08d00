package com.jalmevel.mxdiningv2.network.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Just the status and message of a response, for reading any body as an IResponse.
 */
data class BaseResponseImpl(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
) : IResponse
