package com.zomato.ui.lib.data.dropdown

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.FormFieldData
import java.io.Serializable

/**
 * A drop-down field of a form; selectedId is the chosen option.
 */
data class ZDropdownLayoutData(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
    @Expose @SerializedName("options") val options: List<ButtonData>? = null,
    @Expose @SerializedName("selected_id") var selectedId: String? = null,
    @Expose @SerializedName("layout_config") var layoutConfigData: LayoutConfigData? = null
) : FormFieldData, Serializable
