package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZCarouselGalleryRvDataItem(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("media") val mediaData: Any? = null,
    @Expose @SerializedName("data") val data: Any? = null
) : BaseSnippetData(), UniversalRvData
