/*
 * Holds the data for a section header: a title, a subtitle and an optional line colour, which Gson
 * fills from the title, subtitle and line_color keys.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.HeaderTitleSubtitleInterface
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The class can be placed in RecyclerView lists as snippet data, and it gives title and subtitle
 * through HeaderTitleSubtitleInterface; lineColor defaults to null when the key is missing.
 */
data class SectionHeaderType3(
    @Expose @SerializedName("title") override var title: TextData?,
    @Expose @SerializedName("subtitle") override var subtitle: TextData?,
    @Expose @SerializedName("line_color") var lineColor: ColorData? = null,
) : BaseSnippetData(), UniversalRvData, HeaderTitleSubtitleInterface
