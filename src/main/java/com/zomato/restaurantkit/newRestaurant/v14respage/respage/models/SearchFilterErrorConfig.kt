/*
 * Content for a search filter error state: an optional image, title and subtitle, each null when
 * missing from the JSON. It extends BaseTrackingData instead of declaring Serializable itself.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class SearchFilterErrorConfig(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
): BaseTrackingData()
