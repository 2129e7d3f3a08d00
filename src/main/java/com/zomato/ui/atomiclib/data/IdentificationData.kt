package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Names a button or action so its handler can tell which one was used. */
data class IdentificationData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("type") val type: String? = null
) : Serializable
