/*
 * Request body that sends a device token with its uuid, hardware type, app type, version and a
 * push_enabled Int.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The property names already match the snake_case JSON keys, so each SerializedName repeats its
 * field name.
 */
data class FCMTokenRequestBody(
    @SerializedName("uuid")
    @Expose
    val uuid: String,
    @SerializedName("device_token")
    @Expose
    val device_token: String,
    @SerializedName("hardware_type")
    @Expose
    val hardware_type: String,
    @SerializedName("push_enabled")
    @Expose
    val push_enabled: Int,
    @SerializedName("app_type")
    @Expose
    val app_type: String,
    @SerializedName("version")
    @Expose
    val version: String
) : Serializable
