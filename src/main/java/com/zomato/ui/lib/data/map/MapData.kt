/*
 * Gson data for a map: markers, and aerial paths that reuse MarkerData for both ends, so one
 * marker shape serves points and path endpoints.
 */
package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The markers to put on a map.
 */
data class MapData(
    @Expose @SerializedName("markers") val markerList: List<MarkerData>? = null,
    @Expose @SerializedName("aerial_paths") val aerialPaths: List<AerialPath>? = null
) : Serializable {

    /** A dashed arc drawn between two points, with its title (a distance) at its middle. */
    data class AerialPath(
        @Expose @SerializedName("source") val source: MarkerData? = null,
        @Expose @SerializedName("destination") val destination: MarkerData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable

    /**
     * Latitude and longitude are separate nullable doubles, so a marker can arrive with either one
     * missing.
     */
    data class MarkerData(
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null,
        @Expose @SerializedName("tag") val tag: TagData? = null,
        @Expose @SerializedName("marker_icon") val markerIcon: MarkerIcon? = null
    ) : Serializable

    /**
     * The icon drawn as a marker and the colour behind it.
     */
    data class MarkerIcon(
        @Expose @SerializedName("icon") val iconData: IconData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
