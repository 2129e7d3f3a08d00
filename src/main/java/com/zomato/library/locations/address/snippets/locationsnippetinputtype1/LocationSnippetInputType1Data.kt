package com.zomato.library.locations.address.snippets.locationsnippetinputtype1

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

/**
 * An address form's one-line input ("location_snippet_input_type_1"): its text field, the input
 * type it takes, and the suggestions a tap offers in a search sheet.
 */
data class LocationSnippetInputType1Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("textfield") val textfield: TextFieldData? = null,
    @Expose @SerializedName("input_type") val inputType: String? = null,
    @Expose @SerializedName("is_typeable") val isTypeable: Boolean? = null,
    @Expose @SerializedName("auto_suggestions") val autoSuggestions: List<AutoSuggestion>? = null,
    @Expose @SerializedName("bottom_sheet_title") val bottomSheetTitle: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    var showErrorText: Boolean? = null,
    var shouldNotifyTextChanged: Boolean = true,
) : BaseSnippetData(), UniversalRvData {

    /** The field the view binds: the snippet's text field under the snippet's id. */
    fun toTextFieldData(): TextFieldData = (textfield ?: TextFieldData()).also { if (it.id == null) it.id = id }

    data class AutoSuggestion(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("display_text") val displayText: String? = null,
    ) : Serializable
}
