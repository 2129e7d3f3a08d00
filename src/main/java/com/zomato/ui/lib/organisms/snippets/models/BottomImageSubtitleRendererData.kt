package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer

/** A ticker row: the circular switcher's items, shown one after the other from [currentItemIndex]. */
data class BottomImageSubtitleRendererData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("padding_layout_config") val paddingLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("current_item_index") val currentItemIndex: Int = 0,
    @Expose @SerializedName("item_list") val itemList: List<ResBottomContainer>? = null
) : BaseSnippetData(), UniversalRvData
