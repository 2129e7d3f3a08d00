/*
 * Describes one type 13 image-text snippet parsed from JSON, including a top container whose timer
 * has its own title, background and text colours. Three fields are var, so code holding an item
 * can change, after parsing, whether its timer has finished, whether right_title3 is hidden, and
 * its corner radius. The countdown itself is not read from JSON: timerObject is transient and is
 * handed in through the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.GlobalTimer
import java.io.Serializable

/**
 * Every constructor property takes part in equals, hashCode and copy, including timerObject and
 * the three vars. Changing a var therefore alters the item's hash, and a copy shares the same
 * GlobalTimer reference.
 */
data class ZV3ImageTextSnippetDataType13(
    @Expose @SerializedName("is_timer_finished") var isTimerFinished: Boolean? = null,
    @Expose @SerializedName("should_hide_right_title3") var shouldHideRightTitle3: Boolean? = null,
    @Expose @SerializedName("button2") val button2: ButtonData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("bottom_tag") val bottomTagData: TagData? = null,
    @Expose @SerializedName("image1") val image1: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle1_icon") val subtitle1IconData: IconData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("right_title1") val rightTitle1Data: TextData? = null,
    @Expose @SerializedName("right_title2") val rightTitle2Data: TextData? = null,
    @Expose @SerializedName("right_title3") val rightTitle3Data: TextData? = null,
    /** The shared countdown this snippet shows, when it has one. */
    @Transient val timerObject: GlobalTimer? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // These nested types are separate from the same-named ones in the type 33 data, so a value of
    // one cannot be passed as the other.
    data class TopContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("timer") val timer: TimerData? = null
    ) : Serializable

    // The field order differs from type 33's TimerData, but Gson matches by key, so both read the
    // same title, bg_color and text_container JSON.
    data class TimerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("text_container") val textContainer: TextContainerData? = null
    ) : Serializable

    // Implements Serializable like the other nested types here; Java serialization of it succeeds
    // only if ColorData and GradientColorData are serializable as well.
    data class TextContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("text_gradient") val textGradient: GradientColorData? = null
    ) : Serializable
}
