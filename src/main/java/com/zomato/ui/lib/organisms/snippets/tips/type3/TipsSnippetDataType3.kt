/*
 * Describes the tips snippet of type 3 as Gson fields, with small Serializable holders nested
 * inside: a top container, a checkbox with an animation url and a click action, a bottom container
 * with a background and an animation duration, and a bottom separator colour.
 * hasShownBottomContainerAnimation, isCustomTipCurrentlySelected, topRadius and the checkbox's
 * isChecked are vars, so they can be changed on the parsed item; the other fields stay as parsed.
 * The radii are Floats with no unit stated.
 */
package com.zomato.ui.lib.organisms.snippets.tips.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetStateData
import java.io.Serializable

/**
 * The tip snippet with a top banner, tip pills and a save-tip box under them: the pills take the
 * snippet's currency, "states" gives their selected (first) and unselected (second) colours.
 */
data class TipsSnippetDataType3(
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("reset_button") val resetButton: ButtonData? = null,
    @Expose @SerializedName("tip_check_box") val tipCheckBoxData: TipCheckBoxData? = null,
    @Expose @SerializedName("has_shown_bottom_container_animation") var hasShownBottomContainerAnimation: Boolean? = null,
    @Expose @SerializedName("is_custom_tip_currently_selected") var isCustomTipCurrentlySelected: Boolean? = null,
    @Expose @SerializedName("top_image") val topImageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("checkbox_title") val checkboxTitle: TextData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("bottom_radius") val bottomRadius: Float? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SeparatorData? = null,
    @Expose @SerializedName("states") val states: List<TipsSnippetStateData>? = null,
    @Expose @SerializedName("pill_buttons") val pillButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("disable_deselect") val disableDeselect: Boolean? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // Each field may be absent; a missing should_skip_text_wrap parses as null, not false, so the
    // reader decides what null means.
    data class TopContainerData(
        @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("should_skip_text_wrap") val shouldSkipTextWrap: Boolean? = null
    ) : Serializable

    // isChecked is a var, and the snippet holds this object by reference, so a stored toggle is
    // seen through the snippet too; the click action comes from the click_action key.
    data class TipCheckBoxData(
        @Expose @SerializedName("animation") val animationData: AnimationData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("is_checked") var isChecked: Boolean? = null,
        @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null
    ) : Serializable

    /** The save-tip box: its background and the transition it first shows with. */
    data class BottomContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("animation") val animationData: ContainerAnimationData? = null
    ) : Serializable

    // Adds one more level, matching the JSON path
    // bottom_container.animation.container_animation_config.duration.
    data class ContainerAnimationData(
        @Expose @SerializedName("container_animation_config") val containerAnimationConfig: AnimationConfig? = null
    ) : Serializable

    /** How long the transition lasts, in ms. */
    data class AnimationConfig(
        @Expose @SerializedName("duration") val duration: Long? = null
    ) : Serializable

    // Carries only a colour; the separator's size and position are not part of this data.
    data class SeparatorData(
        @Expose @SerializedName("color") val colorData: ColorData? = null
    ) : Serializable

    // Holds only a url string; parsing does not check its form.
    data class AnimationData(
        @Expose @SerializedName("url") val url: String? = null
    ) : Serializable
}
