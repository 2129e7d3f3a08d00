package com.zomato.ui.lib.data.formfieldtype2

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField
import java.io.Serializable

/**
 * A group of form fields sent together. inputData holds the values typed so far by key, isValid
 * and allMandatoryFieldsFilled what the group's fields report, jsonObject what it sends.
 */
data class FormFieldDataType2(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("input_fields") val inputFields: ArrayList<FormField>? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    var inputData: HashMap<String, String>? = HashMap(),
    var isValid: Boolean? = null,
    var allMandatoryFieldsFilled: Boolean? = null,
    @Transient var jsonObject: JsonObject? = null
) : UniversalRvData, Serializable
