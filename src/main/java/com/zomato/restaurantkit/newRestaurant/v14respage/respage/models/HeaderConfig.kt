/*
 * Server flags for hiding or pinning menu tabs and showing a category rail or sticky category
 * header.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All flags default to null, so callers decide what a missing value means.
 */
data class HeaderConfig(
        @SerializedName("should_hide_menu_tabs") @Expose val shouldHideMenuTabs: Boolean?= null,
        @SerializedName("use_sticky_menu_tabs") @Expose val useStickyMenuTabs: Boolean? = null,
        @SerializedName("should_show_category_rail") @Expose val shouldShowCategoryRail : Boolean? = null,
        @SerializedName("show_sticky_category_header") @Expose val showStickyCategoryHeader : Boolean? = null
) : Serializable
