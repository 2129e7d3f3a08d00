package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The filter models the server sends: the pills of the filter rail ([FilterItem]), the filter
 * dialog's containers ([FilterContainer]) with their items or sections, and the dialog's header
 * buttons ([FilterButtonState]). Items are copied through Java serialization, so every type here
 * is Serializable.
 */
class FilterObject : Serializable {

    /** What a pill shows: an item or a header button. */
    interface FilterInterface : Serializable

    enum class FilterDisplayType { DEFAULT, SELECTED }

    /** Which side of an item its check box sits on. */
    enum class FilterActionAlignment(val value: String) { LEFT("left"), RIGHT("right") }

    /** A pill's colours, applied and not. */
    data class ColorConfig(
        @Expose @SerializedName("default_bg_color") val defaultBgColor: ColorData? = null,
        @Expose @SerializedName("default_border_color") val defaultBorderColor: ColorData? = null,
        @Expose @SerializedName("default_text_color") val defaultTextColor: ColorData? = null,
        @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
        @Expose @SerializedName("selected_border_color") val selectedBorderColor: ColorData? = null,
        @Expose @SerializedName("selected_text_color") val selectedTextColor: ColorData? = null,
        @Expose @SerializedName("selected_bg_gradient") val selectedBgGradient: GradientColorData? = null,
        @Expose @SerializedName("selected_border") val selectedBorder: Border? = null,
        @Expose @SerializedName("default_border") val defaultBorder: Border? = null,
        @Expose @SerializedName("should_hide_shadow") val shouldHideShadow: Boolean? = null
    ) : Serializable

    /**
     * One filter: [key] is what the search sends when it is applied. [parentModalMapKey] is the
     * model id of the dialog container that holds it, [parentModelID] the container a rail pill
     * opens, [parentID] the section it sits in.
     */
    data class FilterItem(
        @Expose @SerializedName("key") val key: String? = null,
        @Expose @SerializedName("is_applied") var isApplied: Boolean = false,
        @Expose @SerializedName("is_default_applied") val isDefaultApplied: Boolean = false,
        @Expose @SerializedName("is_hidden") val isHidden: Boolean = false,
        @Expose @SerializedName("text") val textData: TextData? = null,
        @Expose @SerializedName("selected_text") val selectedtextData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("info_texts") val infoTexts: List<TextData>? = null,
        @Expose @SerializedName("prefix_image") val prefixImage: ImageData? = null,
        @Expose @SerializedName("color_config") val colorConfig: ColorConfig? = null,
        @Expose @SerializedName("bottom_sheet") val bottomSheet: SearchData.FilterDialogObject? = null,
        @Expose @SerializedName("has_modal_content") val hasModalContent: Boolean? = null,
        @Expose @SerializedName("should_hide_cross") val shouldHideCross: Boolean? = null,
        @Expose @SerializedName("parent_model_id") val parentModelID: String? = null,
        @Expose @SerializedName("parent_id") val parentID: String? = null,
        @Expose @SerializedName("alignment") val alignment: String? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("type") var type: FilterDisplayType? = FilterDisplayType.DEFAULT,
        @Expose @SerializedName("active_color") val activeColorData: ColorData? = null,
        @Expose @SerializedName("modal_header") val modalHeader: ModalHeader? = null,
        @Expose @SerializedName("should_hide_left_pane") val shouldHideLeftPane: Boolean? = null,
        var parentModalMapKey: String? = null,
        @Expose @SerializedName("filter_title_append_config") val filterTitleAppendConfig: FilterTitleAppendConfig? = null
    ) : FilterInterface

    /** Whether a rail pill's title shows how many of its dialog's filters are applied, and the plain title it starts from. */
    data class FilterTitleAppendConfig(
        @Expose @SerializedName("should_append_count_in_title") val shouldAppendCountInTitle: Boolean? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable

    /**
     * One tab of the filter dialog: its items (or sections of items), of a [filterType] such as
     * "checkbox", "radio" or "slider".
     */
    data class FilterContainer(
        @Expose @SerializedName("model_id") val modelID: String? = null,
        @Expose @SerializedName("type") val filterType: String? = null,
        @Expose @SerializedName("text") val textData: TextData? = null,
        @Expose @SerializedName("subtitle") var subTitle: String? = null,
        @Expose @SerializedName("filter_items") val filterItemList: List<FilterItem>? = null,
        @Expose @SerializedName("sections") val sectionalFilterList: List<FilterSections>? = null,
        @Expose @SerializedName("should_apply_auto") val shouldApplyAuto: Boolean? = null,
        @Expose @SerializedName("action_button") val actionButton: ButtonData? = null,
        @Expose @SerializedName("action_button_2") val actionButton2: ButtonData? = null,
        @Expose @SerializedName("search_data") val searchData: FilterSearchData? = null,
        @Expose @SerializedName("model_title_append_config") val modelTitleAppendConfig: ModelTitleAppendConfig? = null,
        @Expose @SerializedName("selected_filter_section_config") val selectedFilterSectionConfig: SelectedFilterSectionConfig? = null,
        @Expose @SerializedName("top_label") val topLabel: String? = null,
        @Expose @SerializedName("bottom_label") val bottomLabel: String? = null,
        @Expose @SerializedName("slider_start_range") val sliderStartRange: Int? = null,
        @Expose @SerializedName("slider_end_range") val sliderEndRange: Int? = null,
        @Expose @SerializedName("slider_label") val sliderLabel: List<String>? = null,
        var isSelectedByUser: Boolean? = null
    ) : Serializable

    /** A container's search bar over its items: the hint it shows. */
    data class FilterSearchData(
        @Expose @SerializedName("placeholder") val placeholder: String? = null
    ) : Serializable

    /** The dialog's title while a container is picked, and whether the applied count joins it. */
    data class ModelTitleAppendConfig(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("should_show_selection_count") val shouldShowSelectionCount: Boolean? = null
    ) : Serializable

    /** The "selected" section over a container's items: its title and whether it is shown. */
    data class SelectedFilterSectionConfig(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("should_show_selected_section") val shouldShowSelectedSection: Boolean? = null
    ) : Serializable

    /** A button in the filter row or the dialog's header, which may open a container. */
    data class FilterButtonState(
        @Expose @SerializedName("text") var textData: TextData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("selected_title") val selectedTitleData: TextData? = null,
        @Expose @SerializedName("title_color") val titleColor: ColorData? = null,
        @Expose @SerializedName("selected_title_color") val selectedTitleColor: ColorData? = null,
        @Expose @SerializedName("selected_bg_color") val selectedBackgroundColor: ColorData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("count") val count: Int = 0,
        @Expose @SerializedName("count_tag") val countTag: CountTag? = null,
        @Expose @SerializedName("prefix_icon_color") val prefixIconColor: ColorData? = null,
        @Expose @SerializedName("is_toggle_button") val isToggleButton: Boolean? = null,
        @Expose @SerializedName("is_applied") var isApplied: Boolean? = null,
        @Expose @SerializedName("modal_key") val modalKey: String? = null,
        @Expose @SerializedName("should_hide_left_pane") val shouldHideLeftPane: Boolean? = null,
        @Expose @SerializedName("modal_header") val modalHeader: ModalHeader? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("selected_click_action") val selectedClickAction: ActionItemData? = null,
        @Expose @SerializedName("unselected_click_action") val unselectedClickAction: ActionItemData? = null
    ) : FilterInterface

    data class ModalHeader(
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable

    /** The count badge of a header button: its text's colour and its dot's colour. */
    data class CountTag(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null
    ) : Serializable
}
