/*
 * Holds an info rail type 6 snippet: an image, title, subtitle and click action in the
 * constructor, and in the body a list of nested snippets, optional header and footer snippets and
 * a background colour, each read by its @SerializedName key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.atomiclib.data.ColorData

data class InfoRailSnippetDataType6(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Body properties such as this one are not part of equals, hashCode, copy or toString, so two
     * instances with equal constructor fields compare equal whatever their items.
     */
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null
    @Expose @SerializedName("header_data") val headerData: SnippetResponseData? = null
    @Expose @SerializedName("footer_data") val footerData: SnippetResponseData? = null
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
}
