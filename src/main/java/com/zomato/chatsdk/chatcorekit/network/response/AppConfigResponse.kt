package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The chat's settings ("user/appConfigV2"), which ChatConfig takes. */
data class AppConfigResponse(
    @SerializedName("appConfigs") @Expose val appConfigs: JsonObject? = null,
) : Serializable
