/*
 * Carries the single optional id that Gson reads from the JSON "id" key.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmxShowDatePickerData(
    @SerializedName(value = "id")
    @Expose
    val id: String? = null,
)
