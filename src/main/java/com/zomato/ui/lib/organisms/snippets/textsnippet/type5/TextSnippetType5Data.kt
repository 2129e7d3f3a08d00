/*
 * Describes one type-5 text snippet as Gson reads it from JSON: a title, up to three subtitles, a
 * top separator, a left image, a click action, and a background colour or gradient. Each annotated
 * field takes its JSON key from @SerializedName. @Expose keeps the field when a Gson instance
 * filters on that annotation. It extends BaseSnippetData and implements three holder interfaces,
 * through which shared code can reach its spacing, colour and gradient.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.data.GradientDataHolder

/**
 * Only the first four fields have no default, so a Kotlin caller must pass them.
 * spacingConfiguration is the one field with no Gson annotations.
 */
data class TextSnippetType5Data(
    @SerializedName("title") @Expose val titleData: TextData?,
    @SerializedName("top_separator") @Expose val topSeparator: SnippetConfigSeparator?,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData?,
    @SerializedName("subtitle2") @Expose val subtitle2Data: ZTextSnippetType5Data.Subtitle2Data?,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("left_image") @Expose val leftImageData: ImageData? = null,
    @SerializedName("bg_gradient") @Expose override var gradientColorData: GradientColorData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, ColorDataHolder, GradientDataHolder
