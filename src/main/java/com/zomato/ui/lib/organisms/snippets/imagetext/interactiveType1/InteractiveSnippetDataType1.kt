/*
 * Holds interactive snippet type 1: a head animation URL, two radio buttons, a default and an
 * animating button, several images, a gradient, audio, a success action and texts parsed from
 * JSON. Several fields are vars, such as currentSelection, buttonState, fallback, animationPlayed,
 * isMediaPrepared, isTranslationEnabled and shouldCallApi, so that state can be changed on the
 * item after parsing; the rest are read-only.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class InteractiveSnippetDataType1(
    @Expose @SerializedName("head_url") var headUrl: String? = null,
    @Expose @SerializedName("current_selection") var currentSelection: String? = null,
    @Expose @SerializedName("button_state") var buttonState: String? = null,
    @Expose @SerializedName("default_button") val defaultButton: ButtonData? = null,
    @Expose @SerializedName("animate_button") val animateButton: ButtonData? = null,
    @Expose @SerializedName("fallback") var fallback: Boolean? = null,
    @Expose @SerializedName("animation_played") var animationPlayed: Boolean = false,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("is_translation_enabled") var isTranslationEnabled: Boolean = false,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image1") val image1: ImageData? = null,
    @Expose @SerializedName("image2") val image2: ImageData? = null,
    @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
    @Expose @SerializedName("radio_button1") val radioButton1: RadioButtonData? = null,
    @Expose @SerializedName("radio_button2") val radioButton2: RadioButtonData? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("image_translate") val imageTranslate: ImageData? = null,
    @Expose @SerializedName("is_media_prepared") var isMediaPrepared: Boolean = false,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("audio_data") val audioData: String? = null,
    @Expose @SerializedName("should_call_api") var shouldCallApi: Boolean? = null,
    /** The animation's progress percentages at which the intro, slide, title, subtitle and button steps run. */
    @Expose @SerializedName("progress_list") val progressList: List<Int>? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Whether the toss animation was running when the screen paused; kept across binds. */
    @Transient var wasAnimating: Boolean? = null
}
