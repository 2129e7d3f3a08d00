package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The chat server's answer for a shared location (user/users/location): the map picture's url. JSON keys a guess. */
class LocationImageResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("url") @Expose val url: String? = null,
) : Serializable
