package com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TabData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null
) : BaseSnippetData(), UniversalRvData
