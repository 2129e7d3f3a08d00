/*
 * Holds a text field type 4 snippet: a text value, a title, a placeholder, a background colour, an
 * image, a subtitle and a click action, each mapped by Gson from its JSON key and defaulting to
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only text is a var, so it can be replaced after Gson fills it; the data class equals and
 * hashCode include it, so changing it changes both.
 */
data class TextFieldSnippetType4Data(
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
