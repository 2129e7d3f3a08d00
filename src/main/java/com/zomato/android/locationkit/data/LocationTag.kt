package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The address's tag choice (home, work, other…): its title, the options and whether one must be
 * picked.
 */
data class LocationTag(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("is_optional") val isOptional: Boolean? = null,
    @Expose @SerializedName("error_text") val errorText: TextData? = null,
    @Expose @SerializedName("options") val options: List<Tag>? = null
) : Serializable
