/*
 * Holds a text button type 3 snippet's image, title, subtitle, click action and button, which Gson
 * maps from the keys image, title, subtitle, click_action and button; every field defaults to
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type3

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
 * TextButtonSnippetView binds image, title and subtitle from this model and is clickable only
 * while clickAction is non-null.
 */
data class TextButtonSnippetDataType3(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
