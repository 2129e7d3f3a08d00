/*
 * Holds an info rail type 10 snippet parsed by Gson: a header image, title and subtitle, a tap
 * action, the rail's items, and a background colour or gradient. Two further fields, set at run
 * time, carry layout state for the list.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * shouldFixHeight and viewHeight are declared in the body with no Expose, so they are not part of
 * equals, hashCode or copy, and a copy starts again with false and null. items may be null or
 * empty.
 */
data class InfoRailDataType10(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("items") val items: List<InfoRailType10ItemData>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Set by the list: the rail keeps the height of its tallest card. */
    var shouldFixHeight: Boolean = false
    /** The rail's measured height, recorded once it is laid out. */
    var viewHeight: Int? = null
}
