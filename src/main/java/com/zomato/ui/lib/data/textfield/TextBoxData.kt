package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A multi-line text box of a form ("textbox").
 */
data class TextBoxData(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("text") var text: TextData? = null,
    @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
    @Expose @SerializedName("max_length") val maxTextLength: Int? = null
) : FormFieldData, Serializable
