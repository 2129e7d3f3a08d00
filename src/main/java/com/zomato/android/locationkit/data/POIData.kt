package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * A point of interest around a location (a gate, a tower of a society): the map draws the selected
 * one as its polygon and the others as markers; the saved address carries the selected one. As a
 * nearby result it shows its icon, distance and title lines.
 */
data class POIData(
    @Expose @SerializedName("id") val id: Int? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("heuristics") val heuristics: String? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    @Expose @SerializedName("polygon") val polygon: List<Coordinate>? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("is_hidden") val isHidden: Boolean? = null,
    @Expose @SerializedName("is_expanded") val isExpanded: Boolean? = null,
    @Expose @SerializedName("poi_status") val poiStatus: String? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("distance_text") val distanceText: String? = null,
    @Expose @SerializedName("entity_title") val entityTitle: String? = null,
    @Expose @SerializedName("entity_subtitle") val enititySubtitle: String? = null
) : Serializable
