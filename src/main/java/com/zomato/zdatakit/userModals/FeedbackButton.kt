package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A button that answers a feedback question: its id goes back to the server, its text shows. */
data class FeedbackButton(
    @Expose @SerializedName("id") val id: Int? = null,
    @Expose @SerializedName("text") val text: String? = null
) : Serializable
