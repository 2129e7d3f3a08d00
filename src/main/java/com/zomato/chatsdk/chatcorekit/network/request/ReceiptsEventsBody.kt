/*
 * Sends nested maps under events: each outer key maps inner keys to string lists, which Gson
 * writes as nested JSON objects and arrays.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReceiptsEventsBody (
        @Expose @SerializedName("events") val eventsMap: Map<String, Map<String, List<String>>>) : Serializable
