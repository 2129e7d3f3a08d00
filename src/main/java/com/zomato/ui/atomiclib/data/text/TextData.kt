package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.data.ContainerAnimationData
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A text as the server sends it: the string with its colour, font, alignment and line limit,
 * optional icons, texts and image before and after it, and whether it is markdown.
 */
open class TextData(
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("color") var color: ColorData? = null,
    @Expose @SerializedName("font") var font: TextSizeData? = null,
    @Expose @SerializedName("prefix_icon") var prefixIcon: IconData? = null,
    @Expose @SerializedName("suffix_icon") var suffixIcon: IconData? = null,
    @Expose @SerializedName("bg_color") var bgColorHex: String? = null,
    @Expose @SerializedName("prefix_text") var prefixText: String? = null,
    @Expose @SerializedName("suffix_text") var suffixText: String? = null,
    @Expose @SerializedName("suffix_button") var suffixButton: ButtonData? = null,
    @Expose @SerializedName("max_lines") var maxLines: Int? = null,
    @Expose @SerializedName("prefix_image") var prefixImage: ImageData? = null,
    @Expose @SerializedName("alignment") var alignment: String? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("is_markdown") var isMarkdown: Int? = null,
    @Expose @SerializedName("markdown_version") var markdownVersion: Int? = null,
    @Expose @SerializedName("gradient") var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("max_char_limit") var maxCharLimit: Int? = null,
    @Expose @SerializedName("should_not_adjust_font_size") var shouldNotAdjustFontSize: Boolean? = null,
    @Expose @SerializedName("line_spacing_extra") var lineSpacingExtra: Float? = null,
    @Expose @SerializedName("layout_config") var layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("suffix_image") var suffixImage: ImageData? = null,
    @Expose @SerializedName("text_view_type") var textViewType: Int? = null,
    @Expose @SerializedName("container_animation") var containerAnimation: List<ContainerAnimationData>? = null,
    @Expose @SerializedName("animation_data") var animationData: TextAnimationData? = null
) : BaseTrackingData() {
    /** The lines a truncated text keeps before its tail. */
    @Expose @SerializedName("truncation_max_line_count") var truncationMaxLineCount: Int? = null

    val isMarkdownText: Int? get() = isMarkdown

    /** The space between letters, in ems. */
    @Expose @SerializedName("letter_spacing")
    var letterSpacing: Float? = null

    /** How many times the prefix and suffix icons repeat (a price level drawn as three icons). */
    @Expose @SerializedName("prefix_icon_count")
    var startIconCount: Int? = null
    @Expose @SerializedName("suffix_icon_count")
    var endIconCount: Int? = null

    /** What a screen reader says for the text. */
    @Expose @SerializedName("content_description")
    var contentDescription: com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData? = null

    /** The alignments a text can ask for. */
    enum class ALIGNMENT { left, center, right }
}
