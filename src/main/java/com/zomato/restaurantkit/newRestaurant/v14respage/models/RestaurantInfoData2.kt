/*
 * Builds a list row from nullable inputs: init replaces every null string with "" and every null
 * flag with false, so the stored fields are never null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RestaurantInfoData2(
    title: String?,
    isHighlighted: Boolean?,
    isExpanded: Boolean?,
    subtitle: String? = "",
    linkText: String? = "",
    imageUrl: String? = "",
    iconUrl: String? = "",
    badgeText: String? = "",
    extra1: String? = "",
    extra2: String? = "",
    extra3: String? = ""

) : UniversalRvData {
    var title = ""
    /**
     * Only field set once; the rest stay mutable after construction.
     */
    val isHighlighted: Boolean
    var isExpanded = false
    var subtitle = ""
    var linkText = ""
    var imageUrl = ""
    var iconUrl = ""
    var badgeText = ""

    // extra1..extra3 are accepted but not stored
    init {
        this.title = title ?: ""
        this.isHighlighted = isHighlighted ?: false
        this.isExpanded = isExpanded ?: false
        // Still needed despite the "" defaults, since a caller may pass null explicitly.
        this.subtitle = subtitle ?: ""
        this.linkText = linkText ?: ""
        this.imageUrl = imageUrl ?: ""
        this.iconUrl = iconUrl ?: ""
        this.badgeText = badgeText ?: ""
    }
}
