package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A titled group of items inside one container of the filter dialog. */
data class FilterSections(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("section_color") val sectionColor: ColorData? = null,
    @Expose @SerializedName("filter_items") val filterItemList: List<FilterObject.FilterItem>? = null
) : Serializable
