/*
 * Describes a type 12 restaurant card as Gson reads it from the server. Each SerializedName key
 * maps a JSON field onto a property. Every property is nullable with a null default, so a missing
 * key leaves it null. The card is a list item and a ClickActionProvider through click_action. Its
 * parts are nested Serializable classes: the rating row, the bottom and top containers, the
 * additional info strip, the background media and the accessibility text. The bottom and
 * additional-info parts also turn their server models into Z display models each time they are
 * read.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.utils.NudgeInfoData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Data class equality, hashCode and copy cover only these constructor properties. Any state held
 * in BaseSnippetData is left out of them.
 */
data class ZV2ResCardData12(
    @Expose @SerializedName("rating_container") val ratingContainerData: RatingContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("subtitle_button") val subtitleButtonData: ButtonData? = null,
    @Expose @SerializedName("additional_info") val additionalInfoData: AdditionalInfoData? = null,
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("bg_media") val bgMedia: BgMediaData? = null,
    @Expose @SerializedName("content_description") val contentDescription: ContentDescriptionData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("nudge_info") val nudgeInfoData: NudgeInfoData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The rating row: the rating and a button to its right, each optional.
     */
    data class RatingContainerData(
        @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
        @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null
    ) : Serializable

    /**
     * The strip at the bottom of the card. It has its own click_action, separate from the card's,
     * so a tap on it can carry a different action.
     */
    data class BottomContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("suffix_icon") val suffixIconData: IconData? = null,
        @Expose @SerializedName("prefix_image") val prefixImageData: ImageData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border") val border: Border? = null
    ) : Serializable {
        /**
         * These are getters, not stored values: each read builds a new object from the server
         * model. The return types are non-null, so a null title, icon or image still yields an
         * object rather than null.
         */
        val zTextData: ZTextData get() = ZTextData.create(textData = titleData)
        val zSuffixIconData: ZIconData get() = ZIconData.create(suffixIconData)
        val zPrefixImageData: ZImageData get() = ZImageData.create(prefixImageData)
    }

    /**
     * The same shape as the bottom container, plus a gradient beside bg_color. Both can arrive,
     * and this class keeps both without choosing between them.
     */
    data class AdditionalInfoData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("prefix_image") val prefixImageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("suffix_icon") val suffixIconData: IconData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
        @Expose @SerializedName("border") val border: Border? = null
    ) : Serializable {
        /**
         * The same read-time conversion as in BottomContainerData, with a fresh object built on
         * every access.
         */
        val zTextData: ZTextData get() = ZTextData.create(textData = titleData)
        val zSuffixIconData: ZIconData get() = ZIconData.create(suffixIconData)
        val zPrefixImageData: ZImageData get() = ZImageData.create(prefixImageData)
    }

    /**
     * Exposes its image and title through ImageDataProvider and TitleDataHolder, so helpers that
     * take those interfaces can take this part directly.
     */
    data class TopContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("image") override val imageData: ImageData? = null,
        @Expose @SerializedName("title") override val titleData: TextData? = null
    ) : Serializable, ImageDataProvider, TitleDataHolder

    /**
     * media is typed Any, so Gson fills it with its generic tree of maps, lists, strings and
     * numbers rather than a concrete model. type is kept beside it as a plain string.
     */
    data class BgMediaData(
        @Expose @SerializedName("media") val mediaData: Any? = null,
        @Expose @SerializedName("type") val type: String? = null
    ) : Serializable

    /**
     * The text screen readers announce for the card. It is null when the key is absent.
     */
    data class ContentDescriptionData(
        @Expose @SerializedName("accessibility_text_to_read") val accessibilityTextToRead: String? = null
    ) : Serializable
}
