/*
 * One image tag item under a card, read by Gson from the JSON keys in its annotations. Every field
 * is nullable and defaults to null. Because all constructor parameters have defaults, Kotlin also
 * generates a no-argument constructor, so a key absent from the JSON leaves its field null. As a
 * UniversalRvData it can sit in a list on its own, and as a BaseSnippetData it carries the snippet
 * base state.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ImageTagBottomContainerItem(
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("tag_size") val tagSize: Int? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("should_fold_at_start") var shouldFoldAtStart: Boolean? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("should_clip_start") val shouldClipStart: Boolean? = null,
    @Expose @SerializedName("should_clip_end") val shouldClipEnd: Boolean? = null
) : BaseSnippetData(), UniversalRvData
