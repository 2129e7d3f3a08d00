/*
 * Groups a template's color settings with its per-item settings.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * itemConfig maps a string key to an item's settings, and both the map and each of its values may
 * be null.
 */
data class BaseTemplateType(
    @SerializedName(
        "color_config",
    ) @Expose val colorConfig: BaseTemplateColorConfig?,
    @SerializedName(
        "item_config",
    ) @Expose val itemConfig: Map<String, BaseTemplateMetaDataConfig?>?,
) : Serializable
