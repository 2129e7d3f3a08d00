/*
 * Pairs the icon for the expanded state with the icon for the collapsed state. As a plain class,
 * it gets no generated equals, hashCode or copy.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

class SuffixIconData (
        @Expose @SerializedName("expanded_icon") val expandedIconData: IconData? = null,
        @Expose @SerializedName("collapsed_icon") val collapsedIconData: IconData? = null
    ): Serializable
