/*
 * Describes one selector input read from JSON: its current value, placeholder, help and error
 * texts, an input type and a list of options.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Only value is a var, so it can be replaced after creation. isInactive and isOptional are
 * Boolean?, which means null has to be handled apart from false.
 */
data class Selector(

    @SerializedName("value")
    @Expose
    var value: TextData? = null,

    @SerializedName("placeholder")
    @Expose
    val placeholder: TextData? = null,

    @SerializedName("help_text")
    @Expose
    val helpText: TextData? = null,

    @SerializedName("is_inactive")
    @Expose
    val isInactive: Boolean? = null,

    @SerializedName("is_optional")
    @Expose
    val isOptional: Boolean? = null,

    @SerializedName("error_text")
    @Expose
    val errorText: TextData? = null,

    @SerializedName("input_type")
    @Expose
    val inputType: String? = null,

    @SerializedName("options")
    @Expose
    val options: ArrayList<Option>? = null

) : Serializable
