package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A colour of the design palette as the server names it: a type ("red", "grey", …) and a tint
 * ("500"), or a hex value; alpha (0..1) or transparency (its complement) fade it.
 */
data class ColorData(
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("tint") var tint: String? = null,
    @Expose @SerializedName("value") var value: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("alpha") var alpha: Double? = null,
    @Expose @SerializedName("transparency") var transparency: Double? = null
) : Serializable
