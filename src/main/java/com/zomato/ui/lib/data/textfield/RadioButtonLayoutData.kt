package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A group of radio options of a form ("radio_button_layout"); selectedId is the chosen one.
 */
data class RadioButtonLayoutData(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("options") val options: List<ButtonData>? = null,
    @Expose @SerializedName("selected_id") var selectedId: String? = null
) : FormFieldData, Serializable
