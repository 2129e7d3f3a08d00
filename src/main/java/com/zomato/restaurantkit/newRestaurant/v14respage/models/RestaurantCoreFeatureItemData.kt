package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** One card of the restaurant's core feature rail; a tap opens its deep link. */
data class RestaurantCoreFeatureItemData(
    val title: String? = null,
    val subtitle: String? = null,
    val imageUri: ImageData? = null,
    val type: String? = null,
    val shouldAddBackground: Boolean? = null,
    val addBookmarkTopMargin: Boolean? = null,
    val deepLink: String? = null
) : UniversalRvData
