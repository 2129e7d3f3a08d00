package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A check box of a form ("checkbox_layout").
 */
data class CheckboxLayoutData(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("is_checked") var isChecked: Boolean? = null
) : FormFieldData, Serializable
