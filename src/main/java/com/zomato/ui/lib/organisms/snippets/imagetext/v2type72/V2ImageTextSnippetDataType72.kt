/*
 * Carries the image text v2 type 72 snippet as Gson reads it, with two buttons, a stepper, an
 * image, two text lines and a check box, each null when its key is missing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type72

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * V2ImageTextSnippetType72View reads the check box's checked state and turns its own clickability
 * on or off by whether clickAction is set.
 */
data class V2ImageTextSnippetDataType72(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("checkbox") val checkbox: CheckBoxData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Inside this class the name StepperData means this nested type, which holds only a tap
     * action; it implements Serializable for Java serialization.
     */
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
