package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.action.ActionData

/** The action that opens the restaurant's photo gallery at its first photo. */
class RestaurantOpenGalleryData : ActionData
