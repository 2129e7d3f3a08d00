/*
 * Gson model for one form field: an id and type string plus an optional text field, location tag
 * and form-field snippet, all nullable with null defaults.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import java.io.Serializable

/**
 * locationTag is the only var, so the tag can be swapped after parsing while the other values stay
 * fixed.
 */
data class Field(
        @SerializedName("id")
        @Expose
        val id: String? = null,
        @SerializedName("type")
        @Expose
        val type: String? = null,
        @SerializedName("textfield")
        @Expose
        val textfield: TextField? = null,
        @SerializedName("location_tags")
        @Expose
        var locationTag: LocationTag? = null,
        @SerializedName("form_field_snippet_type_2")
        @Expose
        val ofseContactDetails: FormFieldDataType2? = null) : Serializable
