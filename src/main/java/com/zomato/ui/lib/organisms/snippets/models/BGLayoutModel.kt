package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The background layout drawn behind a horizontal list: "type" names which of the typed blocks
 * holds its data.
 */
data class BGLayoutModel(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("type_1") val type1: BGLayoutType1Data? = null,
    @Expose @SerializedName("type_2") val type2: BGLayoutType2Data? = null,
    @Expose @SerializedName("type_3") val type3: BGLayoutType3Data? = null,
    @Expose @SerializedName("type_4") val type4: BGLayoutType4Data? = null,
    @Expose @SerializedName("type_6") val type6: BGLayoutType6Data? = null
) : Serializable {
    /** The block that "type" names; null for a type with no block. */
    fun getBgLayoutData(): BGLayoutData? = when (type) {
        "type_1" -> type1
        "type_2" -> type2
        "type_3" -> type3
        "type_4" -> type4
        "type_6" -> type6
        else -> null
    }
}
