package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * The look of a tab row. The first fields come from the server; the sTab* fields are set in code
 * for sub tabs (sizes in px, colours as colour resources).
 */
data class TabConfig(
    @Expose @SerializedName("should_stick_to_top_on_scroll") val shouldStickToTopOnScroll: Boolean? = null,
    @Expose @SerializedName("selected_text_color") val selectedTextColor: ColorData? = null,
    @Expose @SerializedName("unselected_text_color") val unselectedTextColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("border_width") val borderWidth: Int? = null,
    @Expose @SerializedName("indicator_color") val indicatorColor: ColorData? = null,
    @Expose @SerializedName("selected_border_color") val selectedBorderColor: ColorData? = null,
    @Expose @SerializedName("selected_border_width") val selectedBorderWidth: Int? = null,
    @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
    @Expose @SerializedName("unselected_bg_color") val unselectedBgColor: ColorData? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("tab_height") val tabHeight: Int? = null,
    @Expose @SerializedName("tab_spacing") val tabSpacing: Int? = null,
    @Expose @SerializedName("indicator_height") val indicatorHeight: Int? = null,
    @Expose @SerializedName("tab_mode") val tabMode: String? = null,
    @Expose @SerializedName("tab_gravity") val tabGravity: String? = null,
    @Expose @SerializedName("show_indicator") val showIndicator: Boolean? = null,
    @Expose @SerializedName("separator_color") val separatorColor: ColorData? = null,
    @Expose @SerializedName("show_separator") val showSeparator: Boolean? = null,
    @Expose @SerializedName("horizontal_padding") val horizontalPadding: Int? = null,
    val sTabHeight: Int? = null,
    val sTabCorner: Int? = null,
    val sTabStrokeColor: Int? = null,
    val sTabPadding: Int? = null,
    val sTabSelectedBgColor: Int? = null,
    val sTabSelectedColor: Int? = null,
    val sTabTextColor: Int? = null,
    val sTabSelectedTextColor: Int? = null,
    val sTabTextType: Int? = null,
    val sTabFontSize: Int? = null
) : Serializable
