/*
 * Gson model for one cell of the type-1 snippet, with an optional title and an optional subtitle
 * read from the "subtitle1" key.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TabularSnippetType1Item (
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    val subtitleData: TextData? = null
) : Serializable
