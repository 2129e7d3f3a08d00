/*
 * Holds the visual settings for one template item as read from JSON: an image for the selected
 * state, one for the unselected state, and a subtitle.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Fields have no default values, so every one must be passed.
 */
data class BaseTemplateMetaDataConfig(
    @SerializedName(
        "selected_image",
    ) @Expose val selectedImage: ImageData?,
    @SerializedName(
        "unselected_image",
    ) @Expose val unselectedImage: ImageData?,
    @SerializedName(
        "subtitle1",
    ) @Expose val subtitle1: TextData?,
) : Serializable
