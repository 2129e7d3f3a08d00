package com.zomato.ui.atomiclib.utils.rv.helper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How many sections a grid row is split into; an item then takes the span / sections. */
data class SpanLayoutConfig(
    @Expose @SerializedName("layout_section_count") val layoutSectionCount: Int? = null
) : Serializable
