/*
 * Gson network model for the type-1 tabular snippet, with an optional item list, footer subtitle
 * and background colour, each read from its JSON key and Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TabularSnippetType1Data (
    @SerializedName("items")
    @Expose
    val items: List<TabularSnippetType1Item>?,

    @SerializedName("footer_subtitle")
    @Expose
    val footerSubtitle: TextData?,

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData?

) : Serializable
