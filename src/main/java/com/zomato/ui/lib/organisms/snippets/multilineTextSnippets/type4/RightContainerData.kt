package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class RightContainerData(
    @Expose @SerializedName("current_state") val currentState: Any? = null,
    @Expose @SerializedName("masked_state") val maskedState: Any? = null,
    @Expose @SerializedName("un_masked_state") val unMaskedState: Any? = null
) : BaseSnippetData(), UniversalRvData
