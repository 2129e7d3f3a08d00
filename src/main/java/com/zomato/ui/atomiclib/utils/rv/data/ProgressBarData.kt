package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * A progress bar: its fill colours (done part first), its track colour, the progress in percent and
 * the action to run once it has filled.
 */
data class ProgressBarData(
    @Expose @SerializedName("progress_colors") val progressColors: List<ColorData>? = null,
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
    @Expose @SerializedName("total_progress") val totalProgress: Float? = null,
    @Expose @SerializedName("completion_action") val completionAction: ActionItemData? = null
) : Serializable
