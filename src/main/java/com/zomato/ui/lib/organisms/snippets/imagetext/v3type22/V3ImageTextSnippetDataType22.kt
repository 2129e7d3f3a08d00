/*
 * Holds the parsed JSON for an image text v3 type 22 snippet: buttons, icons, an image, texts, a
 * stepper, a background color and an expandable accordion. Gson fills each field from the key in
 * its @SerializedName, and every field defaults to null, so a key missing from the payload leaves
 * that field null. The accordion carries a list of subtitle entries, each holding one title. In
 * the accordion, isExpanded is a var, so it can be changed after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Only clickAction is an override, the member ClickActionProvider asks for. stepperData is typed
 * by the imported shared StepperData interface, not by a nested class as in the type 24, 30 and 32
 * data.
 */
data class V3ImageTextSnippetDataType22(
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("accordion") val accordionData: AccordionData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_button") val leftButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_subtitle") val rightSubtitle: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The expandable part: its title, chevron icon and the subtitles it opens to. */
    data class AccordionData(
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("suffix_icon") val suffixIcon: IconData? = null,
        @Expose @SerializedName("subtitles") val subtitlesList: List<AccordionSubtitle>? = null
    ) : BaseTrackingData()

    /**
     * One entry of AccordionData.subtitlesList, wrapping a single title; an absent subtitles key
     * leaves that list null rather than empty.
     */
    data class AccordionSubtitle(
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
