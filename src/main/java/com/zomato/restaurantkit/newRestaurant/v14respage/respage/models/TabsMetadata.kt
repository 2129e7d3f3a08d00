/*
 * Wraps the list of tabs. Each TabData element is decoded by its own custom deserializer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabsMetadata(
        @Expose @SerializedName("tabs") var tabs: List<TabData>? = null
): Serializable
