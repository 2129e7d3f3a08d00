/*
 * Gson-mapped model for image text v2 type 40 cards, with nested top, bottom and overlay
 * containers. The overlay holds its own image, a BottomContainerData and a shimmer flag, so the
 * bottom container shape appears both directly and inside the overlay. shouldShowBottomContainer
 * and overlayContainer are vars that can change after parsing. maxBottomContainerHeight is a
 * transient value that is set outside JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Data class equality, hashCode and copy cover only these constructor properties, so
 * maxBottomContainerHeight is neither compared nor carried over by copy. A missing
 * should_show_bottom_container key leaves false, because every parameter has a default and Kotlin
 * emits a no-argument constructor that Gson uses.
 */
data class V2ImageTextSnippetDataType40(
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("should_show_bottom_container") var shouldShowBottomContainer: Boolean = false,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("overlay_container") var overlayContainer: OverlayContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The tallest bottom container among the cards shown together, which this card's is centred in (0: none). */
    @Transient
    var maxBottomContainerHeight: Float = 0f

    /**
     * The three button keys (button, button1, button2) map to separate fields, and nothing here
     * ties them together. As java.io.Serializable, Java serialization of an instance succeeds only
     * if each non-null field value is serializable too.
     */
    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("button1") val button1Data: ButtonData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null,
        @Expose @SerializedName("bottom_container_click_action") val bottomContainerClickAction: ActionItemData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("alignment") val alignment: String? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("button_separator") val buttonSeparatorData: SnippetConfigSeparator? = null
    ) : Serializable

    /**
     * images may be null or empty. This container's clickAction is separate from the card's own
     * clickAction, and tag and right_tag are separate TagData values.
     */
    data class TopContainerData(
        @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("images") val images: List<ImageData>? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("top_start_image") val topStartImage: ImageData? = null,
        @Expose @SerializedName("center_image") val centerImage: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("tag") val tagData: TagData? = null,
        @Expose @SerializedName("right_tag") val rightTag: TagData? = null
    ) : Serializable

    /**
     * showShimmer is a nullable Boolean, so a missing key gives null, a value distinct from false;
     * testing it with == true treats null as off.
     */
    data class OverlayContainerData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
        @Expose @SerializedName("show_shimmer") val showShimmer: Boolean? = null
    ) : Serializable
}
