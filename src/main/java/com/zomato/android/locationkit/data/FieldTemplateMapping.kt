/*
 * Links a template, by numeric id, to one field id and that field's string value; all three
 * properties are mutable and nullable, left null when the JSON omits them.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FieldTemplateMapping(
    @SerializedName("template_id")
    @Expose
    var templateId: Int? = null,
    @SerializedName("field_id")
    @Expose
    var fieldId: String? = null,
    @SerializedName("field_value")
    @Expose
    var fieldValue: String? = null
) : Serializable
