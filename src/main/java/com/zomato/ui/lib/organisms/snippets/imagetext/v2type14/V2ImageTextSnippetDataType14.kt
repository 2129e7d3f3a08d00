/*
 * Holds the type 14 snippet as parsed by Gson, each key optional, and is what
 * ZV2ImageTextSnippetType14 binds. It carries five button slots, a stepper, an image, a title and
 * subtitle, a layout config and a free-form tracking value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * layoutConfig is a var, and changing it after parsing also changes equals and hashCode.
 * customTrackingData is typed Any, so Gson fills it with its generic map, list or primitive types.
 */
data class V2ImageTextSnippetDataType14(
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("top_button") val topButtonData: ButtonData? = null,
    @Expose @SerializedName("right_button2") val rightButton2Data: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("custom_tracking") val customTrackingData: Any? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("layout_config") var layoutConfig: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Holds only a click action; unlike the type 10 stepper, it has no count.
     */
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
