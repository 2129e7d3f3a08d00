/*
 * Describes the search bar container's look in its expanded and collapsed states. Each state gives
 * an optional background color, gradient and corner radius, and every field defaults to null.
 */
package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData

import java.io.Serializable

data class SearchBarContainerData(
    @Expose
    @SerializedName("expanded_state")
    val expandedState: State? = null,
    @Expose
    @SerializedName("collapsed_state")
    val collapsedState: State? = null): Serializable {

    data class State(
        @Expose
        @SerializedName("bg_color")
        val bgColorData: ColorData? = null,
        @Expose
        @SerializedName("gradient")
        val gradientColorData: GradientColorData? = null,
        @Expose
        @SerializedName("corner_radius")
        val cornerRadiusData: Float? = null) : Serializable
}
