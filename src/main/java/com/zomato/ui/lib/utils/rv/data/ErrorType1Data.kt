/*
 * Carries the content of an error state, read from JSON under the serialized names. It also holds
 * a local drawable resource id, which is @Transient and so is never serialized.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable
import com.zomato.ui.atomiclib.data.ColorData

/**
 * An error state: an image (or a drawable resource), a title, a subtitle and a button that retries.
 */
data class ErrorType1Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Transient val imageDrawable: Int? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : UniversalRvData, Serializable {
    /**
     * Declared in the body, so it is outside equals, hashCode, copy and toString. Kotlin code only
     * ever gives it null.
     */
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
}
