/*
 * Holds server-driven colors and icons for the gold toggle, read by Gson from snake_case JSON
 * keys. Every field is nullable, so callers must supply their own fallbacks. Serializable lets the
 * config be passed through Java serialization.
 */
package com.zomato.android.zcommons.search.goldtoggle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData

import java.io.Serializable

/**
 * ToggleViewHolder picks each selected or unselected pair by the switch's checked state. It uses
 * switchTintColor only as the border fallback when the matching border color is null or resolves
 * to null.
 */
data class ToggleUIConfig(
        @SerializedName("switch_tint_color")
        @Expose
        val switchTintColor: ColorData?,
        @SerializedName("unselected_switch_tint_color")
        @Expose
        val unSelectedSwitchTintColor: ColorData?,
        @SerializedName("selected_bg_color")
        @Expose
        val selectedBgColor: ColorData?,
        @SerializedName("selected_border_color")
        @Expose
        val selectedBorderColor: ColorData?,
        @SerializedName("unselected_border_color")
        @Expose
        val unselectedBorderColor: ColorData?,
        @SerializedName("unselected_bg_color")
        @Expose
        val unselectedBgColor: ColorData?,
        @SerializedName("selected_icon")
        @Expose
        val selectedIcon : IconData?,
        @SerializedName("unselected_icon")
        @Expose
        val unselectedIcon : IconData?
                      ): Serializable
