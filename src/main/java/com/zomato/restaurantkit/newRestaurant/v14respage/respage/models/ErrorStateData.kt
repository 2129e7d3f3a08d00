/*
 * Describes an error state read from JSON: an optional type string, a title, an image and a
 * search-filter error config, all nullable and defaulting to null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Extends BaseTrackingData, so it can be passed wherever that type is expected.
 */
data class ErrorStateData(
        @Expose
        @SerializedName("type")
        val type: String? = null,
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("image")
        val image: ImageData? = null,
        @Expose
        @SerializedName("search_filter_error_config")
        val searchFilterErrorConfig: SearchFilterErrorConfig? = null
) : BaseTrackingData()
