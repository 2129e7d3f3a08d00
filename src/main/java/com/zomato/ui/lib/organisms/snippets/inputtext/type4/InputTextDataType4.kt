/*
 * Gson model of input text type 4, which ZInputTextType4 binds. The middle container holds the
 * typed value and is sent back as form data. The bottom container holds the edit button, whose
 * click action the view reports. isEditable locks the input only when it is false, so null counts
 * as editable.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * isEditable is a var, so a host may change it before the next setData.
 */
data class InputTextDataType4(
    @Expose @SerializedName("middle_container") val middleContainer: InputText4MiddleContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("is_editable") var isEditable: Boolean? = null,
    @Expose @SerializedName("identification") val identificationData: IdentificationData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * button is the edit button the view shows and reports. bottomClickAction is a separate action
     * that this view does not read.
     */
    data class BottomContainerData(
        @Expose @SerializedName("bottom_click_action") val bottomClickAction: ActionItemData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    /**
     * comparisonHash is typed Any, so Gson keeps whatever JSON value arrives, as its generic map,
     * list, number or string types.
     */
    data class IdentificationData(
        @Expose @SerializedName("comparison_hash") val comparisonHash: Any? = null
    ) : Serializable
}
