package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One answer to "Was this translation helpful?": the id sent back and the button's text. */
class FeedbackButton(
    @Expose @SerializedName("id") val id: Int = 0,
    @Expose @SerializedName("text") val text: String? = null,
) : Serializable
