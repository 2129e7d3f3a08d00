/*
 * Maps metaData to the JSON key meta_data; type alone is a mutable var defaulting to null, so it
 * can be set after construction and changes equals and hashCode results.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RadioButtonResponse(
    @Expose @SerializedName("meta_data") val metaData: Map<String, String>,
    @Expose @SerializedName("value") val value: String,
    @Expose @SerializedName("type") var type: String? = null

) : Serializable
