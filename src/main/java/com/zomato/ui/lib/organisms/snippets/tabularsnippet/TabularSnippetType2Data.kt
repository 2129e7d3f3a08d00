package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Network model with a title, a subtitle, a border colour and its table of cells (rows of
 * items), all optional. It is also
 * UniversalRvData.
 */
class TabularSnippetType2Data (
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitleData: TextData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    /** The table: rows of cells. */
    @SerializedName("items")
    @Expose
    val items: List<List<TabularSnippetType2Item>>? = null
) : UniversalRvData
