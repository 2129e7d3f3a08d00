package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A font as the server names it: a weight ("regular", "semibold", …) and a size ("100".."900"). */
data class TextSizeData(
    @Expose @SerializedName("weight") var weight: String? = null,
    @Expose @SerializedName("size") var size: String? = null
) : Serializable
