package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/** Look of a search bar in its collapsed and expanded states. */
data class SearchBarData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("collapsed_state") val collapsedState: StateData? = null,
    @Expose @SerializedName("expanded_state") val expandedState: StateData? = null,
    @Expose @SerializedName("trailing_icon") val trailingIconData: IconData? = null,
    /** What a tap on the bar does, and what it tracks. */
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null,
    @Expose @SerializedName("tracking_data") val trackingDataList: List<TrackingData>? = null
) : Serializable {
    data class StateData(
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
        @Expose @SerializedName("corner_radius") val cornerRadiusData: CornerRadiusData? = null
    ) : Serializable
}
