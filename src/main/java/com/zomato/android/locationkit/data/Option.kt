/*
 * Holds one choice parsed from JSON: an id, display text and a selection flag.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected is var, so the selection can change after parsing, and Serializable lets the whole
 * option be written with Java serialization.
 */
data class Option(
  @Expose @SerializedName("id") val id: String? = null,
  @Expose @SerializedName("text") val text: String? = null,
  @Expose @SerializedName("is_selected") var isSelected: Boolean? = null
) : Serializable
