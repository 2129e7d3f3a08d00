/*
 * Gson model of a text input's value, placeholder, help and error texts, flags and input type,
 * keyed by the snake_case names in @SerializedName.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Only value is var, so it alone can be replaced after parsing; every field defaults to null.
 */
data class TextField(@Expose @SerializedName("value") var value: TextData? = null,
                     @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
                     @Expose @SerializedName("help_text") val helpText: TextData? = null,
                     @Expose @SerializedName("is_inactive") val isInactive: Boolean? = null,
                     @Expose @SerializedName("is_optional") val isOptional: Boolean? = null,
                     @Expose @SerializedName("error_text") val errorText: TextData? = null,
                     @Expose @SerializedName("input_type") val inputType: String? = null) : Serializable
