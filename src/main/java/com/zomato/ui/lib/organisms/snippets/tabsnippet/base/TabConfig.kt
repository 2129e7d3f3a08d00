package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TabConfig(
    @Expose @SerializedName("s_tab_height") val sTabHeight: Int? = null,
    @Expose @SerializedName("s_tab_corner") val sTabCorner: Any? = null,
    @Expose @SerializedName("s_tab_padding") val sTabPadding: Any? = null,
    @Expose @SerializedName("s_tab_selected_color") val sTabSelectedColor: ColorData? = null,
    @Expose @SerializedName("s_tab_text_color") val sTabTextColor: ColorData? = null,
    @Expose @SerializedName("s_tab_font_size") val sTabFontSize: Int? = null
) : BaseSnippetData(), UniversalRvData
