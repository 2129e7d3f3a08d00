/*
 * Carries the server's JSON for an image text v2 type 53 card: text lines, two timers, colours and
 * gradients, a background image or animation, a button and an identifying id. Gson fills each
 * field from its @SerializedName key, and every field is nullable with a null default, so an
 * absent key leaves null. isInactive and clickAction override members of SnippetStateData and
 * ClickActionProvider, so shared code can read the inactive state and the tap action without
 * knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type53

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.SnippetStateData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.TimerData
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it to build the object with these null defaults before it fills the keys that are
 * present.
 */
data class V2ImageTextSnippetDataType53(
    @Expose @SerializedName("identification") val identificationData: IdentificationData? = null,
    @Expose @SerializedName("left_timer") val leftTimer: TimerData? = null,
    @Expose @SerializedName("right_timer") val rightTimer: TimerData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle1_gradient") val subtitle1GradientColorData: GradientColorData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("tilted_bg_color") val tiltedBgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("should_center_right_image") val shouldCenterRightImage: Boolean? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val snippetBgColor: ColorData? = null,
    @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
    @Expose @SerializedName("bg_animation") val bgAnimation: AnimationData? = null,
    @Expose @SerializedName("is_inactive") override val isInactive: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, SnippetStateData {
    // Wraps the id under the identification key. It implements java.io.Serializable and holds only
    // a nullable String, so it can pass through Java serialization on its own.
    data class IdentificationData(
        @Expose @SerializedName("id") val id: String? = null
    ) : Serializable
}
