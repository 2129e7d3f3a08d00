package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class BottomImageSubtitleRendererData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("padding_layout_config") val paddingLayoutConfigData: Any? = null,
    @Expose @SerializedName("bottom_image_subtitle") val bottomImageSubtitle: ImageData? = null,
    @Expose @SerializedName("current_item_index") val currentItemIndex: Int? = null,
    @Expose @SerializedName("item_list") val itemList: Any? = null
) : BaseSnippetData(), UniversalRvData
