/*
 * Parses the type 43 image-text snippet: texts, images, a background colour, a corner radius, a
 * checkbox, a click action and a text field with value limits. Each is null when its JSON key is
 * missing. The nested TextFieldData groups the field's value text, a pre-field text and a minimum
 * and maximum limit. Each limit pairs an amount with its error text.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type43

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * autoSuggestionsDisabled is typed Any?, so Gson keeps whatever JSON type arrives. true gives a
 * Boolean, 1 gives the Double 1.0, and a string gives a String. Readers must check its type before
 * using it.
 */
data class V3ImageTextSnippetDataType43(
    @Expose @SerializedName("text_field") val textField: TextFieldData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("auto_suggestions_disabled") val autoSuggestionsDisabled: Any? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("checkbox") val checkbox: CheckBoxData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class TextFieldData(
        @Expose @SerializedName("max_value_limit") val maxValueLimitData: MaxValueLimitData? = null,
        @Expose @SerializedName("min_value_limit") val minValueLimitData: MinValueLimitData? = null,
        @Expose @SerializedName("value_text") val valueText: TextData? = null,
        @Expose @SerializedName("pre_textfield_text") val preTextfieldText: TextData? = null
    ) : Serializable

    /**
     * amount is an Int, so a JSON value such as 500 parses to 500. MinValueLimitData has the same
     * shape but is a separate type.
     */
    data class MaxValueLimitData(
        @Expose @SerializedName("amount") val amount: Int? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null
    ) : Serializable

    data class MinValueLimitData(
        @Expose @SerializedName("amount") val amount: Int? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null
    ) : Serializable
}
