package com.zomato.ui.lib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A check box row with a left image or icon, title and subtitle, optional bottom button and
 * separators. checkedData and uncheckedData, when given, replace what the row shows in each state.
 */
open class ImageTextCheckBox3Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("checkbox") override val checkBoxData: CheckBoxData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("separator_config") val separatorConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("layout_config") var layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("border_width") val borderWidth: Float? = null,
    @Expose @SerializedName("checked_data") val checkedData: ImageTextCheckBox3Data? = null,
    @Expose @SerializedName("unchecked_data") val uncheckedData: ImageTextCheckBox3Data? = null,
    @Expose @SerializedName("should_center_align_images") val shouldCenterAlignImages: Boolean? = null,
    @Expose @SerializedName("should_reduce_vertical_spacing") val shouldReduceVerticalSpacing: Boolean? = null,
    @Expose @SerializedName("guideline_spacing") val guidelineSpacing: Float? = null,
    @Expose @SerializedName("should_title_subtitle_layout_wrap_content") var shouldTitleSubtitleLayoutWrapContent: Boolean? = null,
    @Expose @SerializedName("should_force_hide_ripple") val shouldForceHideRipple: Boolean? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("content_description") val contentDescription: AccessibilityVoiceOverData? = null
) : BaseTrackingData(), UniversalRvData, CheckBoxDataHolder, ColorDataHolder, Serializable
