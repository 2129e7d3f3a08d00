package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * The rows under a type 11 card that expand on a tap: the first shows, the rest appear when
 * expanded; rightTitle names the control; bgGradient paints the container. Its impression is tracked once.
 */
data class ExpandableContainerData(
    @Expose @SerializedName("subtitles") val expandableSubtitles: List<TitleRvData>? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null
) : BaseTrackingData()
