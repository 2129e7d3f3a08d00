package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The server's answer to a tracking call: its status is "success" or not. */
class GenericResponse {
    @Expose @SerializedName("status") var status: String? = null
    @Expose @SerializedName("message") var message: String? = null

    fun isSuccess(): Boolean = status.equals("success", ignoreCase = true)
}
