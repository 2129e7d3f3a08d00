package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.search.data.NavigationIconData
import java.io.Serializable

/**
 * The search page's header: the icons at its end and its back button.
 */
data class DiningSearchHeaderData(
    @Expose @SerializedName("right_icons") val rightIcons: List<NavigationIconData>? = null,
    @Expose @SerializedName("back_button") val backButtonConfig: NavigationIconData? = null
) : Serializable
