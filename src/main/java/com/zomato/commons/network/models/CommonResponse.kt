package com.zomato.commons.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The plain answer of an action call: {"response": {"status": "success"|"failed", "message": …}}. */
class CommonResponse(
    @Expose @SerializedName("response") val response: Container? = null,
) {
    class Container(
        @Expose @SerializedName("status") val status: String? = null,
        @Expose @SerializedName("message") val message: String? = null,
    )
}
