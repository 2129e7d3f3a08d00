package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's plain answer to an action: its status and message. */
open class BaseResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null
) : Serializable {

    /** The answer as the server wraps it ({"response": {...}}). */
    class Container(
        @Expose @SerializedName("response") val resp: BaseResponse? = null
    ) : Serializable
}
