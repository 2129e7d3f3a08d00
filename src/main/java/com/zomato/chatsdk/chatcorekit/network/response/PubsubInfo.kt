package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An MQTT channel the server hands out: its topic and quality of service (JSON keys a guess). */
data class PubsubInfo(
    @SerializedName("topic") @Expose val topic: String? = null,
    @SerializedName("qos") @Expose val qos: Int? = null,
) : Serializable
