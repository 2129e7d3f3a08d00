/*
 * Carries start and end dates as strings, a string-to-string metadata map and an optional type.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * type is a var that defaults to null, so it can be set after construction.
 */
data class DateRangeResponse(
    @SerializedName("meta_data")
    @Expose
    val metaData: Map<String, String>,
    @SerializedName("start_date")
    @Expose
    val startDate: String,
    @SerializedName("end_date")
    @Expose
    val endDate: String,
    @SerializedName("type")
    @Expose
    var type: String? = null
) : Serializable
