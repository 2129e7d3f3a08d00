/*
 * Gson model for the type 35 image-text snippet, read by ImageTextSnippetType35View. Each field
 * maps to the JSON key in its SerializedName and stays null when that key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * clickAction fulfils ClickActionProvider, and the view turns clickability on only when it is
 * non-null. The two images, title and subtitle are handed to the view's binders as they are, nulls
 * included.
 */
data class ImageTextSnippetDataType35(
    @Expose @SerializedName("on_zv3_image_text_snippet_type37_click") val onZV3ImageTextSnippetType37Click: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
