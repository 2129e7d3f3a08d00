/*
 * Gson-mapped model for a snippet card with an optional header item, a list of item rows that
 * share that model type, a card background color and an optional bottom container.
 * MultilineTextSnippetType9 reads every field when binding.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DecorationTag
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22

/**
 * Only bgColor has no default, so it must be given when building this in code. Because it is
 * declared var, it can be replaced after parsing.
 */
data class MultilineTextSnippetDataType9(
    @SerializedName("top_container") @Expose val topContainer: V3ImageTextSnippetDataType22? = null,
    @SerializedName("items") @Expose val items: List<V3ImageTextSnippetDataType22>? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData?,
    @SerializedName("should_remove_snippet_bg") @Expose val shouldRemoveSnippetBg: Boolean? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: MultilineTextSnippetDataType9BottomContainerData? = null
) : BaseSnippetData(), UniversalRvData, DecorationTag, ColorDataHolder
