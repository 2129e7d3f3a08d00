package com.zomato.android.zcommons.genericformbottomsheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * What a form bottom sheet shows: its header, the form's snippets (items, or loaded from apiData),
 * its tabs, bottom buttons and sticky snippet, and what it runs when dismissed. The keys are those
 * of the generic bottom sheet's data where both carry a field.
 */
open class GenericFormBottomSheetData(
    @Expose @SerializedName("page_id") val pageId: String? = null,
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("items") var items: ArrayList<SnippetResponseData>? = null,
    @Expose @SerializedName("api_data") val apiData: ApiCallActionData? = null,
    @Expose @SerializedName("bottom_button") var bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button2") var bottomButton2: ButtonData? = null,
    @Expose @SerializedName("horizontal_bottom_buttons") val horizontalBottomButtons: GenericBottomSheetData.HorizontalBottomButtons? = null,
    @Expose @SerializedName("bottom_sticky_snippet") val bottomStickySnippetData: BottomStickySnippetData? = null,
    @Expose @SerializedName("tab_data") val tabData: SearchTabData? = null,
    @Expose @SerializedName("should_show_overlay_cross") val shouldShowOverlayCross: Boolean? = null,
    @Expose @SerializedName("show_snippet_as_sections") val showSnippetAsSections: Boolean? = null,
    @Expose @SerializedName("dismiss_action") val dismissAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    /** "fixed" for a sheet that opens at its full height. */
    @Expose @SerializedName("type") val type: String? = null,
) : BaseTrackingData(), ActionData, Serializable {

    /** The page this one was opened from; its submit also sends the values of the pages before it. */
    var parentData: GenericFormBottomSheetData? = null

    data class Header(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    ) : Serializable

    /** The server's answer to the form's submit: whether it went through and the actions to run. */
    data class SubmitResponseData(
        @Expose @SerializedName("status") val status: String? = null,
        @Expose @SerializedName("is_success") val isSuccess: Boolean? = null,
        @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
        @Expose @SerializedName("success_action_list") val successActionList: List<ActionItemData>? = null,
        @Expose @SerializedName("failure_action") val failureAction: ActionItemData? = null,
    ) : Serializable
}
