/*
 * Holds user, client, flow and optional conversation identifiers under camelCase JSON keys that
 * Gson maps to these fields.
 */
package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only conversationId may be null, and it defaults to null; the other three must be supplied.
 */
data class WebviewFallbackData(
    @SerializedName("userId") @Expose val userId: String,
    @SerializedName("appClientId") @Expose val appClientId: String,
    @SerializedName("flowType") @Expose val flowType: String,
    @SerializedName("conversationId") @Expose val conversationId: String? = null,
) : Serializable
