/*
 * Describes an image text v3 type 6 snippet as Gson parses it from JSON. The top-level card holds
 * a tag, a title, three subtitle keys, a button, a gradient and an image, plus two nested blocks
 * for a middle container and a bottom container. The nested blocks are plain Java-serializable
 * holders. The outer class is at once a snippet, a list item and a click action provider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Each property maps one JSON key and defaults to null. "subtitle", "subtitle1" and "subtitle2"
 * are three separate keys, read into three separate fields. topRadius is a var, so it can be
 * changed after parsing.
 */
data class V3ImageTextSnippetType6Data(
    @Expose @SerializedName("middle_container") val middleContainer: MiddleContainerData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("tag1") val tag1Data: TagData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Read from "middle_container". Each of its four fields may be null on its own.
     */
    data class MiddleContainerData(
        @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null
    ) : Serializable

    /**
     * Read from "bottom_container". shouldShowShimmer is a nullable var, so it holds three states
     * (true, false or absent) and can be changed after parsing.
     */
    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("top_separator_gradient") val topSeparatorGradient: GradientColorData? = null,
        @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
        @Expose @SerializedName("should_show_shimmer") var shouldShowShimmer: Boolean? = null
    ) : Serializable
}
