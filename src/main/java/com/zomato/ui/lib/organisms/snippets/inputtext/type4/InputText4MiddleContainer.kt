package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.FormFieldData
import java.io.Serializable

/**
 * The middle of an input text type 4: its input field. What is typed is kept in inputData.text and
 * the field is handed to the page as form data.
 */
data class InputText4MiddleContainer(
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("input") val inputData: InputData? = null
) : FormFieldData, Serializable {
    data class InputData(
        @Expose @SerializedName("text") var text: String? = null,
        @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
