/*
 * Carries the four optional colours of a tab header: background, selected text, unselected text
 * and indicator. Gson reads each from its snake_case JSON key, and any colour not given stays
 * null.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class TabThemeData(
    @SerializedName("bg_color")
    @Expose
    val tabBackgroundColor: ColorData? = null,
    @SerializedName("selected_text_color")
    @Expose
    val selectedTabTextColor: ColorData? = null,
    @SerializedName("unselected_text_color")
    @Expose
    val unselectedTabTextColor: ColorData? = null,
    @SerializedName("indicator_color")
    @Expose
    val tabIndicatorColor: ColorData? = null
) : Serializable
