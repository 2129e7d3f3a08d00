/*
 * Gson model of a selectable tag, mapping each property to the JSON key in its @SerializedName.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * All parameters default to null, so absent keys stay null; isSelected, otherTextField and
 * templateFields are var and may change after parsing.
 */
data class Tag(@Expose @SerializedName("title") val tagText: TextData? = null,
               @Expose @SerializedName("bg_color") val tagColorData: ColorData? = null,
               @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
               @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
               @Expose @SerializedName("other_textfield") var otherTextField: TextField? = null,
               @Expose @SerializedName("template_fields") var templateFields: List<String>? = null) : Serializable
