package com.zomato.ui.lib.organisms.snippets.inforail.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class InfoRailType3RendererData(
    val visibleCardsCount: Float? = null,
    @Expose @SerializedName("item_list") val itemList: List<InfoRailType3>? = null
) : BaseSnippetData(), UniversalRvData {
    init {
        // How many cards share the screen, kept where the list looks for it.
        visibleCards = visibleCardsCount
    }
}
