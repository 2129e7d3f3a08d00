package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A free-text field whose length must lie between minTextLength and maxTextLength; an optional
 * one may stay empty.
 */
data class TextFieldType2Data(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("text") var text: TextData? = null,
    @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("min_length") val minTextLength: Int? = null,
    @Expose @SerializedName("max_length") val maxTextLength: Int? = null,
    @Expose @SerializedName("is_optional") val isOptional: Boolean? = null
) : FormFieldData, Serializable
