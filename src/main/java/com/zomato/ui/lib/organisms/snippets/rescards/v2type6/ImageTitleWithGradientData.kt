/*
 * Holds one snippet parsed from JSON: a title, button, separator colour, image, background colour,
 * gradient and tooltip, each under the key in its SerializedName. Every field is nullable with a
 * null default, so a key missing from the JSON leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The title and image override TitleDataHolder and ImageDataProvider, so code that takes either
 * interface reads this snippet's "title" and "image" keys.
 */
data class ImageTitleWithGradientData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("separator_color") val separatorColor: ColorData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("tooltip") val toolTipDataContainer: ZTooltipDataContainer? = null
) : BaseSnippetData(), UniversalRvData, ImageDataProvider, TitleDataHolder
