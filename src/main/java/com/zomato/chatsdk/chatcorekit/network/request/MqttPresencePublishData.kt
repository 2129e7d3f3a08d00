/*
 * Presence payload with an Int status, a customer id string and an Int client id, mapped by Gson
 * to JSON keys.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MqttPresencePublishData(
    @SerializedName("status")
    @Expose
    val status: Int,
    @SerializedName("customerId")
    @Expose
    val customerId: String,
    @SerializedName("clientId")
    @Expose
    val clientId: Int
) : Serializable
