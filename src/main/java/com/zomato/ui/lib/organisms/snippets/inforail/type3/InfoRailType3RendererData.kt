package com.zomato.ui.lib.organisms.snippets.inforail.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class InfoRailType3RendererData(
    @Expose @SerializedName("visible_cards") val visibleCards: Any? = null,
    @Expose @SerializedName("item_list") val itemList: Any? = null
) : BaseSnippetData(), UniversalRvData
