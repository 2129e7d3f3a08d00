package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A message the location screens show over the map pin or above the search: a title, a subtitle
 * on a background colour, and an error strip of its own when the location can't be used.
 */
data class MessageData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("error_data") val errorData: ErrorData? = null
) : Serializable {

    data class ErrorData(
        @Expose @SerializedName("error_text") val errorText: TextData? = null,
        @Expose @SerializedName("error_bg_color") val errorBgColor: ColorData? = null
    ) : Serializable
}
