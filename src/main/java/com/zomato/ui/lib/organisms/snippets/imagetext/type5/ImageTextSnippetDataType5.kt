/*
 * Gson model of a type 5 row. It holds a tap action, a bottom button, a container of two more
 * buttons, an image, a title, a subtitle, a value string and a selection state, and it also
 * implements FormFieldData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import java.io.Serializable

/**
 * id and isSelected are var, so they can be changed after parsing. id overrides a property from
 * one of the supertypes, and both booleans default to false.
 */
data class ImageTextSnippetDataType5(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("value") val value: String? = null,
    // A checkable row toggles its selection on a tap and is a form field under its id.
    @Expose @SerializedName("checkable") val checkable: Boolean = false,
    @Expose @SerializedName("is_selected") var isSelected: Boolean = false
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, FormFieldData {
    /**
     * Holds up to two extra buttons, both optional, and is marked Serializable. It is a nested
     * type of its own, separate from the same-named classes in types 6, 7, 8 and 9.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button1") val button1Data: ButtonData? = null,
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null
    ) : Serializable
}
