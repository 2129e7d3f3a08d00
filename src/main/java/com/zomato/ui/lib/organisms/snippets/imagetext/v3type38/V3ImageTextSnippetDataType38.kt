/*
 * Parses the type 38 image-text snippet: image, right icon, gradient, title and subtitle, plus two
 * alternate titles, each null when its JSON key is missing. When V3ImageTextSnippetType38View
 * fills its text views it prefers title_data1 over title and title_data2 over subtitle, so either
 * pair can carry the text. A non-null click action makes that view clickable.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type38

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class V3ImageTextSnippetDataType38(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("title_data1") val titleData1: TextData? = null,
    @Expose @SerializedName("title_data2") val titleData2: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("right_image") val rightImageData: IconData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
