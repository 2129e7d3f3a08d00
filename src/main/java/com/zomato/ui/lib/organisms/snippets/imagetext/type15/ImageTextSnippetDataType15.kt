/*
 * Gson model of an image-text type 15 snippet. Besides the snippet's own clickAction, the stepper
 * and the top and bottom containers each carry a separate action of their own.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * All properties are nullable with null defaults. ImageTextSnippetType15 binds bottomButton,
 * imageData, titleData and subtitleData, and it is clickable only when clickAction is non-null.
 */
data class ImageTextSnippetDataType15(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    /**
     * Unlike its two siblings, it reads its action from the key bottom_container_click_action
     * rather than click_action.
     */
    data class BottomContainerData(
        @Expose @SerializedName("bottom_container_click_action") val bottomContainerClickAction: ActionItemData? = null
    ) : Serializable

    data class TopContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
