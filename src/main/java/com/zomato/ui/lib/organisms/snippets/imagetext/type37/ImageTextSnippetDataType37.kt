package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ImageTextSnippetDataType37(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("toggle_button") val toggleButton: ButtonData? = null,
    @Expose @SerializedName("has_timer_ended") var hasTimerEnded: Boolean? = null,
    @Expose @SerializedName("left_timer") val leftTimer: LeftTimerData? = null,
    @Expose @SerializedName("layout_config") var layoutConfig: LayoutConfigData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("suffix_button") val suffixButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("cancel_button") val cancelButton: ButtonData? = null,
    @Expose @SerializedName("anim_cancel_lambda") val animCancelLambda: Any? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class LeftTimerData(
        @Expose @SerializedName("timer_end_text") val timerEndText: TimerEndTextData? = null,
        @Expose @SerializedName("last_current_time") val lastCurrentTime: Any? = null
    ) : Serializable

    data class TimerEndTextData(
        @Expose @SerializedName("timer_end_action") val timerEndAction: ActionItemData? = null
    ) : Serializable
}
