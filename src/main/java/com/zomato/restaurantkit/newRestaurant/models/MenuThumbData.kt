package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A restaurant's menu as a strip of thumbnails: each page's thumbnail ([imageUrls]), the full page
 * it opens ([menus]) and the page's title ([titles]), in page order.
 */
class MenuThumbData(
    val imageUrls: List<String>? = null,
    val menus: List<String>? = null,
    val titles: List<String>? = null
) : UniversalRvData
