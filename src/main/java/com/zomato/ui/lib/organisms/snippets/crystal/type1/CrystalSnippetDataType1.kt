/*
 * Gson model of the crystal type 1 card; each property is optional, defaults to null and is read
 * from the JSON key in its SerializedName. The nested parts are Serializable data classes, so they
 * compare by value. JSON like {"bottom_container":{"subtitle_items":[{"icon":...,"title":...}]}}
 * fills bottomContainer.subtitleItemsData[0] with that icon and title. layoutConfigData is the
 * only var in the card, so the layout config can be replaced after parsing while every other field
 * stays as read. clickAction overrides ClickActionProvider, so generic tap handling reads the
 * card's action from click_action.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistoryType2RatingContainer
import java.io.Serializable

/**
 * Crystal (order tracking) snippet type 1: a card with left and right images, a title, three
 * subtitle lines, buttons, a rating and a footer strip.
 */
data class CrystalSnippetDataType1(
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle1_tag") val subtitle1Tag: TagData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("rating_snippet") val ratingSnippet: RatingSnippetItemData? = null,
    @Expose @SerializedName("rating_container") val ratingContainer: OrderHistoryType2RatingContainer? = null,
    @Expose @SerializedName("bottom_rating") val bottomRating: BottomRating? = null,
    @Expose @SerializedName("footer") val footerData: FooterData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("card_ui_data") val cardUIData: CardUIData? = null,
    @Expose @SerializedName("layout_config") var layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("left_image_overlay") val leftImageOverlayData: LeftImageOverlayData? = null,
    @Expose @SerializedName("overlay_image") val overlayImage: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /** The v2 card's bottom row: instruction items (an icon and a text each) and a second button. */
    data class BottomContainer(
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null,
        @Expose @SerializedName("subtitle_items") val subtitleItemsData: List<SubtitleItem>? = null
    ) : Serializable

    // One instruction row in BottomContainer. Its icon and title are both optional, so a row may
    // carry only one of them. A missing subtitle_items key gives a null list, not an empty one.
    data class SubtitleItem(
        @Expose @SerializedName("icon") val iconData: IconData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable

    /** A text laid over the left image on a colour or gradient. */
    data class LeftImageOverlayData(
        @Expose @SerializedName("overlay_text") val overlayText: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("gradient") val gradient: GradientColorData? = null
    ) : Serializable

    /** Stars to rate the order with: the value given so far, their colour and what a rating does. */
    data class BottomRating(
        @Expose @SerializedName("value") val value: Double? = null,
        @Expose @SerializedName("star_color") val starColor: ColorData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    // The footer strip: a title on its own background, read from footer.title and footer.bg_color.
    // This bg_color is separate from the card's bg_color, so the strip can differ from the card
    // behind it.
    data class FooterData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
