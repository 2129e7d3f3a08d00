package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A section of the location page that the opener hands in, under its header title: the saved
 * addresses to show before any are fetched.
 */
data class LocationSectionData(
    @Expose @SerializedName("section_header_title") val sectionHeaderTitle: String? = null,
    @Expose @SerializedName("section_data") val sectionData: SavedAddressData? = null
) : Serializable
