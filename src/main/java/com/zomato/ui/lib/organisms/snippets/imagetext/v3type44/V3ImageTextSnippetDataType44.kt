/*
 * Parses the type 44 image-text snippet: border, corner radius, image, gradient, three texts, an
 * overlay container, a centre icon, a top-left tag and a click action. Each is null when its JSON
 * key is missing. The border and overlay use nested types of this class, not the library's Border
 * or the v3type35 OverlayContainerData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type44

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * cornerRadius is var, so it can be changed after parsing. As a constructor field it counts in
 * equals and hashCode.
 */
data class V3ImageTextSnippetDataType44(
    @Expose @SerializedName("border") val borderData: BorderData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("overlay_container") val overlayContainer: OverlayContainerData? = null,
    @Expose @SerializedName("center_icon") val centerIcon: IconData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The border key parses into this BorderData, with radius as a Float, width as an Int and a
     * list of colours. The colour list is null when absent and empty for an empty JSON array.
     */
    data class BorderData(
        @Expose @SerializedName("radius") val radius: Float? = null,
        @Expose @SerializedName("width") val width: Int? = null,
        @Expose @SerializedName("colors") val colors: List<ColorData>? = null
    ) : Serializable

    data class OverlayContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable
}
