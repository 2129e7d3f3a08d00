/*
 * Gson data for a snippet of two titled rows joined by a link, with an amount field, pills, a
 * right button and a radio drop-down. Gson fills each exposed field from its serialized key, and
 * the nested InputFieldData, RadioDropdownData and RadioDropdownItem are parsed the same way. The
 * mutable fields are InputFieldData.text and isValid, RadioDropdownItem.isSelected and
 * gradientColorData, which overrides GradientDataHolder. ConnectingLinkRadioListener changes the
 * drop-down's isSelected flags after a radio button is checked. Every class here implements
 * Serializable, so the whole tree can be passed as one serialized object.
 */
package com.zomato.ui.lib.data.connectingLink

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import java.io.Serializable

/**
 * Two titled rows joined by a connecting link, with an amount field between them, quick-add
 * pills and a right button.
 */
data class ConnectingLinkSnippetType1Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title1") val title1Data: TextData? = null,
    @Expose @SerializedName("title2") val title2Data: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("textfield") val textFieldData: InputFieldData? = null,
    @Expose @SerializedName("pills") val pillsData: List<TextSnippetType17Item>? = null,
    @Expose @SerializedName("connecting_link") val connectingLinkData: ConnectingLink? = null,
    @Expose @SerializedName("radio_dropdown") val radioDropdownObject: RadioDropdownData? = null,
    @Expose @SerializedName("gradient") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("should_use_decoration") val shouldUseDecoration: Boolean? = null,
    @Expose @SerializedName("should_not_update_input_field_text") val shouldNotUpdateInputFieldText: Boolean? = null,
    @Expose @SerializedName("content_description") val contentDescription: AccessibilityVoiceOverData? = null
) : UniversalRvData, GradientDataHolder, Serializable {

    /**
     * The amount field: its text, prefix, input type and the range the amount must lie in.
     */
    data class InputFieldData(
        @Expose @SerializedName("text") var text: TextData? = null,
        @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null,
        @Expose @SerializedName("max_text_length") val maxTextLength: Int? = null,
        @Expose @SerializedName("prefix_text") val prefixText: TextData? = null,
        @Expose @SerializedName("input_type") val inputType: String? = null,
        @Expose @SerializedName("validation_regex") val validationRegex: String? = null,
        @Expose @SerializedName("min_value") val minValue: Float? = null,
        @Expose @SerializedName("max_value") val maxValue: Float? = null,
        @Expose @SerializedName("is_inactive") val isInactive: Boolean? = null,
        @Expose @SerializedName("should_consume_focus") val shouldConsumeFocus: Boolean? = null,
        var isValid: Boolean? = null
    ) : Serializable

    /**
     * ConnectingLinkRadioListener takes a checked radio button's id as an index into items, so the
     * buttons must be given ids 0, 1, 2 in the same order as this list; with null or empty items a
     * check only dismisses the popup and lays out again.
     */
    data class RadioDropdownData(
        @Expose @SerializedName("items") val items: List<RadioDropdownItem>? = null
    ) : Serializable

    /**
     * isSelected is null until the first check, after which the listener rewrites every item:
     * checking id 1 of three items leaves false, true, false.
     */
    data class RadioDropdownItem(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
