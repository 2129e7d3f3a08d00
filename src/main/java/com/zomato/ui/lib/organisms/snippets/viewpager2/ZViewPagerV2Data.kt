package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZViewPagerV2Data(
    @Expose @SerializedName("items") val items: List<Any?>? = null
) : BaseSnippetData(), UniversalRvData
