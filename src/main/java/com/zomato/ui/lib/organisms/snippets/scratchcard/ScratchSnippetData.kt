/*
 * Parses a scratch snippet: image, title, subtitle, click action and the nested snippet response
 * it carries.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * snippetData unwraps the nested snippet: a SnippetItemListResponse with items gives its first
 * item; one with an empty or null list falls back to the list response itself; any other value
 * comes back as it is, and a missing snippet gives null.
 */
data class ScratchSnippetData(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("snippet") val snippet: SnippetResponseData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The snippet on the card: the first item when the snippet comes as a list of items. */
    val snippetData: Any?
        get() = snippet?.snippetData.let { (it as? SnippetItemListResponse<*>)?.itemList?.firstOrNull() ?: it }
}
