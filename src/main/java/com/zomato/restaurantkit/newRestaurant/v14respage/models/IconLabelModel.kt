package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * One entry of a restaurant's highlight list (an icon with its label). Its view,
 * RestaurantHighlightInfoView, is not among the files, so nothing reads its fields yet.
 */
class IconLabelModel : Serializable
