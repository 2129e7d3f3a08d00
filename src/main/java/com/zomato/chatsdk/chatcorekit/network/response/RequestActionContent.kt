package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A "request" action's call: the url, the request type, the query params and the body. */
data class RequestActionContent(
    @SerializedName("url")
    val url: String?,
    @SerializedName("request_type")
    val requestType: String?,
    @SerializedName("params")
    val params: HashMap<String, String>?,
    @SerializedName("body")
    var body: HashMap<String, Any>?,
) : Serializable
