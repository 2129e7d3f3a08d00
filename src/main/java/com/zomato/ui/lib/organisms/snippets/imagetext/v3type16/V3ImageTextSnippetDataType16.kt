/*
 * Gson model for a type 16 image-text snippet: three buttons (button, left and right), a title and
 * two subtitles, an image plus a list of stacked images, a curve indent, a width, a height and a
 * click action. Every field is nullable and null when its key is missing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * title is the only var. As a constructor property it takes part in equals, hashCode and copy, so
 * reassigning it changes equality. width and height are read as whole numbers, curveIndent as a
 * float.
 */
data class V3ImageTextSnippetDataType16(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("curve_indent") val curveIndent: Float? = null,
    @Expose @SerializedName("title") var title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("width") val width: Int? = null,
    @Expose @SerializedName("height") val height: Int? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_button") val leftButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("stack_images") val stackImagesList: List<ImageData>? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
