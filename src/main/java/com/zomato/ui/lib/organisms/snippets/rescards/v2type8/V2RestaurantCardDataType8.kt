/*
 * Parses a type 8 restaurant card from JSON: a media carousel with its selected page and scroll
 * flag, a title and four subtitles, tags, image tag containers, a price box, rating snippets, top
 * and bottom containers, a toggle and a border. The nested container types are parsed from their
 * own JSON objects under the keys given. One transient property holds no JSON: it sits outside the
 * constructor, so it is left out of equals, hashCode, copy and Gson parsing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import java.io.Serializable

/**
 * enableScrolling is the one var among the parsed fields, so it can be changed after parsing.
 * Since carouselData is declared in the body, copy() returns a card whose carouselData is null,
 * and two cards with equal fields compare equal whatever galleries they hold.
 */
data class V2RestaurantCardDataType8(
    @Expose @SerializedName("bottom_right_image") val bottomRightImage: ImageData? = null,
    @Expose @SerializedName("on_ticket_snippet_type6_bottom_button_clicked") val onTicketSnippetType6BottomButtonClicked: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("listener") val listener: ListenerData? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: List<MediaSnippetType1Data>? = null,
    @Expose @SerializedName("current_selected_page") val currentSelectedPage: Int? = null,
    @Expose @SerializedName("enable_scrolling") var enableScrolling: Boolean? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4: TextData? = null,
    @Expose @SerializedName("subtitle_image") val subtitleImage: ImageData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("bottom_tag") val bottomTagData: TagData? = null,
    @Expose @SerializedName("image_tag_bottom_container") val imageTagBottomContainer: ImageTagBottomContainer? = null,
    @Expose @SerializedName("image_tag_top_container") val imageTagTopContainer: ImageTagBottomContainer? = null,
    @Expose @SerializedName("price_box_container") val priceBoxContainer: PriceBoxContainerData? = null,
    @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("top_right_toggle_button") val topRightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The gallery the card builds from its media on its first bind, kept for later binds. */
    @Transient
    var carouselData: ZCarouselGalleryRvData? = null

    // onSingleTagItemClicked is typed Any, so Gson fills it with whatever the JSON holds there: a
    // map for an object, a list for an array, a Double for a number, a String or a Boolean.
    data class ListenerData(
        @Expose @SerializedName("on_single_tag_item_clicked") val onSingleTagItemClicked: Any? = null
    ) : Serializable

    // Same fields as BottomContainerData but a separate type, read from "top_container"; a field
    // added to either nested type must hold a Serializable type, or Java serialization of a
    // non-null value fails.
    data class TopContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable

    // Read from "bottom_container"; data class equality compares bg_color and title, so two of
    // these with equal values are equal.
    data class BottomContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable

    /** The price box: its price, the line under it, its fill and border. */
    data class PriceBoxContainerData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null
    ) : Serializable
}
