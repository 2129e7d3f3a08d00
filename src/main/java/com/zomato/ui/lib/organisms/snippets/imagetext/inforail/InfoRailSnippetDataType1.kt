/*
 * Holds an info rail snippet: a background colour, image, title, subtitle and click action, plus a
 * list of rail images, each with its own image, click action and position. The rail image list is
 * a body property, not a constructor parameter, so it is left out of equals, hashCode, toString,
 * copy and the componentN functions.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.interfaces.PositionData

/**
 * Only these constructor fields are compared, so two rails that differ only in their rail images
 * are equal.
 */
data class InfoRailSnippetDataType1(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Both the list and the entries inside it may be null.
     */
    @Expose @SerializedName("rail_images") val railImages: List<RailImageData?>? = null

    /** One image of the rail; the list sets its index in the rail. */
    data class RailImageData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        override var position: Int = 0
    ) : PositionData, java.io.Serializable
}
