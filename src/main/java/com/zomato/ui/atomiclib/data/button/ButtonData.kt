package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A button as the server sends it: its text, type ("solid", "outline", "text"), size ("small",
 * "medium", "large"), colours, icons and the action it runs.
 */
open class ButtonData(
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("color") var color: ColorData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("size") var size: String? = null,
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("prefix_icon") var prefixIcon: IconData? = null,
    @Expose @SerializedName("suffix_icon") var suffixIcon: IconData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("font") var font: TextSizeData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") var bgGradient: GradientColorData? = null,
    @Expose @SerializedName("subtext") var subtext: String? = null,
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("is_action_disabled") var isActionDisabled: Int? = null,
    @Expose @SerializedName("secondary_click_actions") var secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("identification_data") var identificationData: IdentificationData? = null,
    @Expose @SerializedName("underline") var underlineData: UnderlineButtonData? = null,
    @Expose @SerializedName("animation") var animationData: AnimationData? = null,
    @Expose @SerializedName("is_markdown") var isMarkdown: Int? = null,
    @Expose @SerializedName("show_right_arrow") var showRightArrow: Boolean? = null,
    @Expose @SerializedName("content_description") var contentDescription: AccessibilityVoiceOverData? = null,
    @Expose @SerializedName("alignment") var alignment: String? = null,
    @Expose @SerializedName("border") var border: Border? = null,
) : BaseTrackingData() {

    fun isEnabled(): Boolean = isActionDisabled != 1

    /** The alignment read by its name ("left", "center", "right"); null when unset or unknown. */
    val buttonAlignment: ButtonAlignment?
        get() = ButtonAlignment.entries.firstOrNull { it.name.equals(alignment, ignoreCase = true) }

    companion object {
        const val TYPE_SOLID = "solid"
        const val TYPE_OUTLINE = "outline"
        const val TYPE_TEXT = "text"
        const val SIZE_SMALL = "small"
        const val SIZE_MEDIUM = "medium"
        const val SIZE_LARGE = "large"
    }
}
