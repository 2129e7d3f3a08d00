package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A plain text row of a form ("label").
 */
data class LabelData(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("text") val text: TextData? = null
) : FormFieldData, Serializable
