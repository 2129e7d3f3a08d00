package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class RadioDropdownObject(
    @Expose @SerializedName("options") val options: Any? = null,
    @Expose @SerializedName("title") val title: TextData? = null
) : BaseSnippetData(), UniversalRvData
