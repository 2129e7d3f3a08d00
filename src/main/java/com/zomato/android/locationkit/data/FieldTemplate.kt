/*
 * Gson-mapped, Serializable model pairing a template id with its list of Field entries; both stay
 * null when absent.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FieldTemplate(
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("fields")
    @Expose
    val fields: ArrayList<Field>? = null
) : Serializable
