/*
 * Holds the parsed JSON for an image text v3 type 24 snippet: left and right buttons, a border
 * color, title, subtitle, a media block, two images, a gradient, a stepper and a top right toggle.
 * It also implements RescardsSnippetData, which is why rightToggleButton and currentAnimationState
 * are overrides. Gson fills fields from their @SerializedName keys. currentAnimationState is
 * @Transient, so Java serialization and Gson's default settings skip it, and it starts as null
 * after every parse.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import java.io.Serializable

data class V3ImageTextSnippetDataType24(
    @Expose @SerializedName("left_button") val leftButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("border_color") val borderColorData: ColorData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("media_content") val mediaContent: MediaContentData? = null,
    @Expose @SerializedName("top_image") val topImage: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("gradient_color") val snippetGradient: GradientColorData? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, RescardsSnippetData {
    /** The top right toggle's animation state (0 reset, 2 completed, 3 playing), kept across binds. */
    @Transient override var currentAnimationState: Int? = null

    /**
     * The media is typed Any?, so Gson returns whatever shape the JSON has there, such as a map
     * for an object or a list for an array. Callers must check the type before use.
     */
    data class MediaContentData(
        @Expose @SerializedName("media") val mediaData: Any? = null
    ) : Serializable

    /**
     * This nested class takes the name StepperData inside the type and holds only a click action.
     */
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
