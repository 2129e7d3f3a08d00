/*
 * Describes a type 13 restaurant card as Gson reads it. It holds a title, a subtitle, two images
 * and a rating row, plus a right block, a row of info items and a row of bottom items. Each of the
 * two rows has its own config class, and the card also carries background media and accessibility
 * text. All properties are nullable with null defaults. Only cornerRadius and
 * BottomItemsConfigData.shouldAddShadow are var, so code holding the parsed object can change
 * them; the rest stay as read.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.ImageTitleWithGradientData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.BlockElementData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.ColorData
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
 * Data class equality covers only these constructor properties. Because cornerRadius is a var
 * here, changing it after parsing changes equals and hashCode.
 */
data class ZV2ResCardData13(
    @Expose @SerializedName("rating_container") val ratingContainerData: RatingContainerData? = null,
    @Expose @SerializedName("bottom_items") val bottomItems: List<ImageTitleWithGradientData>? = null,
    @Expose @SerializedName("bottom_items_config") val bottomItemsConfigData: BottomItemsConfigData? = null,
    @Expose @SerializedName("content_description") val contentDescription: ContentDescriptionData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("info_items_config") val infoItemsConfigData: InfoItemsConfigData? = null,
    @Expose @SerializedName("right_block") val rightBlock: RightBlockData? = null,
    @Expose @SerializedName("info_items") val infoItems: List<ZInfoItemData>? = null,
    @Expose @SerializedName("bg_media") val bgMedia: BgMediaData? = null,
    @Expose @SerializedName("bottom_container_width") val bottomContainerWidth: Int? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Unlike the type 12 rating row, this one also carries its own separator colour and border.
     */
    data class RatingContainerData(
        @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
        @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
        @Expose @SerializedName("separator_color") val separatorColor: ColorData? = null,
        @Expose @SerializedName("border") val border: Border? = null
    ) : Serializable

    /** The right block: a top and a bottom part, each a title on its colour. */
    data class RightBlockData(
        @Expose @SerializedName("top_container") val topContainer: BlockElementData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BlockElementData? = null
    ) : Serializable

    /**
     * Settings for the bottom items: their animation timing, a border and a shadow flag. The
     * shadow flag can be changed after parsing.
     */
    data class BottomItemsConfigData(
        @Expose @SerializedName("animation_config") val animationConfigData: AnimationConfigData? = null,
        @Expose @SerializedName("border") val border: Border? = null,
        @Expose @SerializedName("should_add_shadow") var shouldAddShadow: Boolean? = null
    ) : Serializable

    data class ContentDescriptionData(
        @Expose @SerializedName("accessibility_text_to_read") val accessibilityTextToRead: String? = null
    ) : Serializable

    /**
     * Styling for the info item row: a separator config and a gradient, both optional.
     */
    data class InfoItemsConfigData(
        @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null
    ) : Serializable

    /**
     * Unlike ZV2ResCardData12, media here is typed as ImageData, so Gson parses it straight into
     * that model. type stays a plain string.
     */
    data class BgMediaData(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("media") val mediaData: ImageData? = null
    ) : Serializable

    /**
     * Both values are plain integers. A null means the key was missing, not zero.
     */
    data class AnimationConfigData(
        @Expose @SerializedName("repeat_interval") val repeatInterval: Int? = null,
        @Expose @SerializedName("duration") val duration: Int? = null
    ) : Serializable
}
