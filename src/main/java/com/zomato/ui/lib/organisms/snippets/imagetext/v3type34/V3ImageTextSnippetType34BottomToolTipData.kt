/*
 * Gson-mapped tooltip data made of title text, an image, and background and border colors, read
 * from the JSON keys in each SerializedName. Every field is nullable and defaults to null. Both
 * color fields are var, so they can be replaced after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class V3ImageTextSnippetType34BottomToolTipData constructor(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image") val leftImage: ImageData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColorData: ColorData? = null
) : Serializable
