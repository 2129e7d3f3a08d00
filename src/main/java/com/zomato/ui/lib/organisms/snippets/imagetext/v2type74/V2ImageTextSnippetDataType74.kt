/*
 * Carries the image text v2 type 74 snippet as Gson reads it. It holds a top container with
 * images, text and a tag, an overlay container, the main image and text, a bottom container and a
 * flag for keeping bottom room. BottomContainerData is used both directly and inside
 * OverlayContainerData, so the same text and color shape appears in two places. overlayContainer
 * and shouldShowBottomContainer are var and can be changed after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * All fields but the flag are nullable with null defaults; a missing should_show_bottom_container
 * reads as false, both from the default and from Gson's zero value for a boolean.
 */
data class V2ImageTextSnippetDataType74(
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("overlay_container") var overlayContainer: OverlayContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    /** Whether a snippet beside this one shows a bottom container, so this one keeps its room. */
    @Expose @SerializedName("should_show_bottom_container") var shouldShowBottomContainer: Boolean = false
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Holds a list of images beside a single top start image, up to three text lines, a tag and a
     * separator config for its bottom edge.
     */
    data class TopContainerData(
        @Expose @SerializedName("images") val images: List<ImageData>? = null,
        @Expose @SerializedName("top_start_image") val topStartImage: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("tag") val tagData: TagData? = null,
        @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null
    ) : Serializable

    /**
     * Its bottom container is the same BottomContainerData type as the outer one; showShimmer is
     * nullable, so absent differs from false.
     */
    data class OverlayContainerData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
        @Expose @SerializedName("show_shimmer") val showShimmer: Boolean? = null
    ) : Serializable

    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
