package com.zomato.ui.lib.data.formfieldtype3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField
import java.io.Serializable

/**
 * A group of text fields whose values are sent as one map, keyed by field id.
 */
data class FormFieldDataType3(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("input_fields") val inputFields: List<FormField>? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable
