/*
 * Describes a bottom sheet in one open class that extends the tracking base and also implements
 * ActionData, so the whole sheet can be passed wherever an action payload is expected. The nested
 * classes group keys that belong together: the header, a pair of side-by-side buttons, a snackbar,
 * the list padding and a tab snippet. Every field is nullable and defaults to null, so the
 * renderer has to decide what an absent field means. Nothing here validates fields or chooses
 * between them, for example between items and apiData, or between the single bottom buttons and
 * the horizontal pair.
 */
package com.zomato.ui.lib.data.bottomsheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * What a generic bottom sheet shows: a header, its snippets (items, or loaded from apiData),
 * bottom buttons and texts, and how the sheet behaves. Parsed by the keys below.
 */
open class GenericBottomSheetData(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("is_draggable") val isDraggable: Boolean? = null,
    @Expose @SerializedName("interaction_type") val interactionType: String? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Double? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("api_data") val apiData: ApiCallActionData? = null,
    @Expose @SerializedName("page_load_action") val pageLoadAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button2") val bottomButton2: ButtonData? = null,
    @Expose @SerializedName("horizontal_bottom_buttons") val horizontalBottomButtons: HorizontalBottomButtons? = null,
    @Expose @SerializedName("bottom_text") val bottomText: TextData? = null,
    @Expose @SerializedName("bottom_text1") val bottomText1: TextData? = null,
    @Expose @SerializedName("top_bg_image") val topBgImage: ImageData? = null,
    @Expose @SerializedName("bottom_bg_image") val bottomBgImage: ImageData? = null,
    @Expose @SerializedName("header_lottie") val headerLottie: ImageData? = null,
    @Expose @SerializedName("bg_color") val pageBgColor: ColorData? = null,
    @Expose @SerializedName("header_elevation") val headerElevation: Int? = null,
    @Expose @SerializedName("use_dark_background") val useDarkBackground: Boolean? = null,
    @Expose @SerializedName("should_show_header_separator") val shouldShowHeaderSeparator: Boolean? = null,
    @Expose @SerializedName("should_show_overlay_cross") val shouldShowOverlayCross: Boolean? = null,
    @Expose @SerializedName("should_skip_custom_curation") val shouldSkipCustomCuration: Boolean? = null,
    @Expose @SerializedName("snackbar") val snackBarData: SnackBarData? = null,
    @Expose @SerializedName("config") val bottomSheetConfigData: BottomSheetConfigData? = null,
    @Expose @SerializedName("tab_data") val tabData: TabData? = null,
    @Expose @SerializedName("bottom_sticky_snippet") val bottomStickySnippetData: SnippetResponseData? = null
) : BaseTrackingData(), ActionData, Serializable {

    // The header block stored under the outer "header" key. Its title, subtitle and background
    // colour come from "title", "subtitle" and "bg_color", and each is optional.
    data class Header(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable

    /**
     * Two buttons side by side; proportionateWidth is the right button's share of the width.
     */
    data class HorizontalBottomButtons(
        @Expose @SerializedName("left_button") var leftButtonData: ButtonData? = null,
        @Expose @SerializedName("right_button") var rightButtonData: ButtonData? = null,
        @Expose @SerializedName("proportionate_width") val proportionateWidth: Float? = null
    ) : Serializable

    // A snackbar shown with the sheet. Its title and background colour come from "title" and
    // "bg_color", and either may be null.
    data class SnackBarData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable

    /**
     * Padding of the sheet's list, in dp.
     */
    data class BottomSheetConfigData(
        @Expose @SerializedName("padding_start") private val startPadding: Int? = null,
        @Expose @SerializedName("padding_top") private val topPadding: Int? = null,
        @Expose @SerializedName("padding_end") private val endPadding: Int? = null,
        @Expose @SerializedName("padding_bottom") private val bottomPadding: Int? = null
    ) : Serializable {
        /**
         * These getters are written by hand because the constructor properties are private. Each
         * returns the parsed value unchanged, including null for a missing key. As a data class,
         * the private values still take part in equals, hashCode, copy and toString.
         */
        fun getStartPadding(): Int? = startPadding
        fun getTopPadding(): Int? = topPadding
        fun getEndPadding(): Int? = endPadding
        fun getBottomPadding(): Int? = bottomPadding
    }

    // Wraps a single snippet under "tab_snippet". If that key is absent inside the object,
    // tabSnippet stays null, and an absent object leaves the outer tabData null.
    data class TabData(
        @Expose @SerializedName("tab_snippet") val tabSnippet: SnippetResponseData? = null
    ) : Serializable
}
