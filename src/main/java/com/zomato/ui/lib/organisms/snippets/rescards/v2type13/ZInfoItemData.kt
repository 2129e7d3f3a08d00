/*
 * One info item of a type 13 card as Gson reads it: a text with an optional image or icon, and a
 * border given either as a gradient or as a plain colour. Every field is nullable and defaults to
 * null when its key is missing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZInfoItemData(
    @Expose @SerializedName("z_text") val zTextData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("border_gradient") val borderGradient: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData
