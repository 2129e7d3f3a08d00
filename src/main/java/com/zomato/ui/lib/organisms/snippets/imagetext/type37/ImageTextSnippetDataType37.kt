/*
 * Gson model for the type 37 image-text snippet. Besides an image, title and subtitles, it carries
 * a toggle button, right, second right, suffix, cancel and bottom buttons, tags, a rating, a
 * countdown timer and card styling. Each field maps to its SerializedName key and stays null when
 * that key is absent. hasTimerEnded, layoutConfig and the timer's lastCurrentTime and startTime
 * are var, so timer state can be written back into the same object after parsing, while
 * initialStartTime keeps the parsed value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.interfaces.CardUIData
import java.io.Serializable

/**
 * animCancelLambda is typed Any?, so Gson fills it with whatever JSON shape arrives: a map, a
 * list, a String, a Double or a Boolean. Callers have to check its runtime type before using it.
 * clickAction fulfils ClickActionProvider, and every other field is read only by the code that
 * shows the snippet.
 */
data class ImageTextSnippetDataType37(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("toggle_button") val toggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("has_timer_ended") var hasTimerEnded: Boolean? = null,
    @Expose @SerializedName("left_timer") val leftTimer: LeftTimerData? = null,
    @Expose @SerializedName("layout_config") var layoutConfig: LayoutConfigData? = null,
    @Expose @SerializedName("suffix_button") val suffixButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("cancel_button") val cancelButton: ButtonData? = null,
    @Expose @SerializedName("anim_cancel_lambda") val animCancelLambda: Any? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("secondary_subtitle") val secondarySubtitleData: TextData? = null,
    @Expose @SerializedName("should_show_separator") val shouldShowSeparator: Boolean? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("right_tag") val rightTagData: TagData? = null,
    @Expose @SerializedName("image_big") val imageBigData: ImageData? = null,
    @Expose @SerializedName("right_button2") val rightButton2: ButtonData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingData? = null,
    @Expose @SerializedName("is_inactive") val isInActive: Boolean? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("card_ui_data") val cardUIData: CardUIData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The countdown ring: its start in seconds, the end time last seen (epoch ms) and the action at its end. */
    data class LeftTimerData(
        @Expose @SerializedName("timer_end_text") val timerEndText: TimerEndTextData? = null,
        @Expose @SerializedName("last_current_time") var lastCurrentTime: Long? = null,
        @Expose @SerializedName("start_time") var startTime: Long? = null,
        @Expose @SerializedName("initial_start_time") val initialStartTime: Long? = null,
        @Expose @SerializedName("tag_color") val tagColorData: ColorData? = null
    ) : Serializable

    // Carries the action for when the timer ends. It is reached through
    // leftTimer.timerEndText.timerEndAction, and each step on that path may be null.
    data class TimerEndTextData(
        @Expose @SerializedName("timer_end_action") val timerEndAction: ActionItemData? = null
    ) : Serializable
}
