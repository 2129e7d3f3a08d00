/*
 * Holds a type 3 restaurant card, filled either by Gson from the @Expose fields or by copying
 * another instance through setFromNetworkData. The serialized fields mirror the server's keys; the
 * unannotated ones further down hold the built carousel, the pager position, the preload and
 * loader flags and the animation state. Because V2RestaurantCardDataType3 is itself a subclass of
 * this class, the network card and this one share every field, which is what lets the copy go
 * field by field.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.lib.organisms.snippets.rescards.AddCardView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.BottomTagsProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainerProvider
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.AnimDataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData

/**
 * A restaurant card of type 3: a wide image (or a carousel of media) with a title, up to three
 * subtitles, a rating, tags, a highlighted label, a top strip, a circular icon with a tooltip, a
 * bookmark toggle and a bottom container whose items take turns. The page the carousel shows and
 * the toggle's animation state are kept here so a rebind shows the same.
 */
open class ZV2ResCardData3 : BaseSnippetData(), ZResCardBaseData, RescardsSnippetData, ResBottomContainerProvider,
    AnimDataHolder, BottomTagsProvider, ToggleButtonHolder, AddCardView {

    @Expose @SerializedName("id") var id: String? = null
    @Expose @SerializedName("title") override var title: TextData? = null
    @Expose @SerializedName("subtitle") override var subtitle: TextData? = null
    @Expose @SerializedName("subtitle2") var subtitle2: TextData? = null
    @Expose @SerializedName("subtitle3") var subtitle3: TextData? = null
    @Expose @SerializedName("info_title") override var infoTitle: TextData? = null
    @Expose @SerializedName("highlighted_label") var highlightedLabel: TextData? = null
    @Expose @SerializedName("bottom_subtitle1") var bottomSubtitle1: TextData? = null
    @Expose @SerializedName("image") override var imageData: ImageData? = null
    /**
     * The source media for the carousel; the gallery in carouselData is a separate field, and
     * nothing in this class builds it from this list.
     */
    @Expose @SerializedName("media_carousel") var mediaCarousel: List<MediaSnippetType1Data>? = null
    @Expose @SerializedName("top_container") var topContainer: TopContainer? = null
    @Expose @SerializedName("top_right_button") var topRightButton: ButtonData? = null
    /**
     * Also what getToggleButton returns, for any id.
     */
    @Expose @SerializedName("right_toggle_button") override var rightToggleButton: ToggleButtonData? = null
    @Expose @SerializedName("circular_icon") var circularIconData: IconData? = null
    @Expose @SerializedName("tooltip_container") var toolTipDataContainer: ZTooltipDataContainer? = null
    @Expose @SerializedName("rating_snippets") override var ratingSnippetItemData: List<RatingSnippetItemData>? = null
    @Expose @SerializedName("bottom_tags") override var bottomTags: List<TagData>? = null
    /**
     * The JSON key bottom_container lands here; the list may hold null entries, so each item has
     * to be checked before use.
     */
    @Expose @SerializedName("bottom_container") override var bottomImageSubtitle: List<ResBottomContainer?>? = null
    @Expose @SerializedName("bottom_separator") var bottomSeparator: SnippetConfigSeparator? = null
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
    @Expose @SerializedName("border_color") override var borderColor: ColorData? = null
    @Expose @SerializedName("click_action") override var clickAction: ActionItemData? = null
    @Expose @SerializedName("secondary_click_action") override var secondaryClickAction: ActionItemData? = null
    /**
     * Serialized directly here, unlike the type 15 card, which derives isInActive from its own
     * inActive field.
     */
    @Expose @SerializedName("is_inactive") override var isInActive: Boolean? = null
    @Expose @SerializedName("is_ad") override var isAd: Boolean? = null
    @Expose @SerializedName("content_description") var contentDescription: AccessibilityVoiceOverData? = null
    @Expose @SerializedName("enable_scrolling") var enableScrolling: Boolean? = null
    /**
     * Both a server key and the page the view keeps, so the server can pick the opening page and a
     * rebind returns to the last page shown.
     */
    @Expose @SerializedName("current_selected_page") override var currentSelectedPage: Int? = null

    /** The carousel built from mediaCarousel (set when the list is curated). */
    override var carouselData: ZCarouselGalleryRvData? = null
    /**
     * This field and the others down to baseAnimData have no serialized name and are not copied by
     * setFromNetworkData, so a copy keeps its own values for them.
     */
    var nextSelectedPage: Int? = null
    var pagerScrollState: Int? = null
    var isPreloadProcessCompleted: Boolean? = null
    var showProgressLoader: Boolean? = null
    var ratingSize: String? = null
    /**
     * The toggle's animation state, kept on the data so a rebound card shows the same state.
     */
    override var currentAnimationState: Int? = null
    override var baseAnimData: BaseAnimData? = null

    /**
     * Ignores dataId and always answers with rightToggleButton, null if the server sent none.
     */
    override fun getToggleButton(dataId: String?): ToggleButtonData? = rightToggleButton

    /** Takes every field of the card as the server sent it. */
    open fun setFromNetworkData(data: V2RestaurantCardDataType3) {
        // Assigns references, not copies: the lists and nested objects stay shared with the
        // network card, so changing one in place shows in both.
        id = data.id
        title = data.title
        subtitle = data.subtitle
        subtitle2 = data.subtitle2
        subtitle3 = data.subtitle3
        infoTitle = data.infoTitle
        highlightedLabel = data.highlightedLabel
        bottomSubtitle1 = data.bottomSubtitle1
        imageData = data.imageData
        mediaCarousel = data.mediaCarousel
        topContainer = data.topContainer
        topRightButton = data.topRightButton
        rightToggleButton = data.rightToggleButton
        circularIconData = data.circularIconData
        toolTipDataContainer = data.toolTipDataContainer
        ratingSnippetItemData = data.ratingSnippetItemData
        bottomTags = data.bottomTags
        bottomImageSubtitle = data.bottomImageSubtitle
        bottomSeparator = data.bottomSeparator
        bgColor = data.bgColor
        borderColor = data.borderColor
        clickAction = data.clickAction
        secondaryClickAction = data.secondaryClickAction
        isInActive = data.isInActive
        isAd = data.isAd
        contentDescription = data.contentDescription
        // visibleCards is inherited rather than declared here, and is copied along with the rest.
        visibleCards = data.visibleCards
        // Copied as is, null included; the type 15 card instead turns a missing value into true.
        enableScrolling = data.enableScrolling
        // Takes the server's chosen page, replacing whatever page this instance held.
        currentSelectedPage = data.currentSelectedPage
        // Copies whatever gallery is already on the source; if the source has none, this becomes
        // null even when mediaCarousel has items.
        carouselData = data.carouselData
        // Base tracking fields are taken from the source last, after all the visible fields.
        extractAndSaveBaseTrackingData(data)
    }
}
