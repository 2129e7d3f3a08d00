/*
 * Pairs a tab theme type with its colour data. Gson reads it through TabThemeDeserializer instead
 * of plain field mapping, and because it is Serializable it can be stored in a Bundle.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.utils.TabThemeDeserializer
import java.io.Serializable

@JsonAdapter(TabThemeDeserializer::class)
data class TabThemeConfigData(
    @SerializedName("theme_type")
    @Expose
    val themeType: String? = null,
    @SerializedName("data")
    @Expose
    val data: TabThemeData? = null
) : Serializable {
    companion object {
        /**
         * Same string as the JSON key mapped onto themeType.
         */
        const val THEME_TYPE = "theme_type"
    }
}
