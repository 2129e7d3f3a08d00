/*
 * One item's id, media list and cell dimensions, readable from JSON and usable as a recycler list
 * entry through UniversalRvData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * The media key fills medias; all fields default to null.
 */
data class ItemDetails(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("media") @Expose val medias: List<Media>? = null,
    @SerializedName("cell_dimensions") @Expose val cellDimensions: CellDimensions? = null
) : UniversalRvData, Serializable
