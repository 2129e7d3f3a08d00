/*
 * Holds a title TextData, an IconData and an identifier, read from and written to JSON under the
 * keys title, icon and identifier. Serializable lets it travel through Java serialization.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ZIconWithTextData(
    @Expose
    @SerializedName("title")
    var title: TextData? = null,
    @Expose
    @SerializedName("icon")
    var iconData: IconData? = null,
    @Expose
    @SerializedName("identifier")
    val identifier: String? = null
) : Serializable
