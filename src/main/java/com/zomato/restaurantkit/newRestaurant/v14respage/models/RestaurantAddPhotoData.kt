package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.action.ActionData

/** The action that opens the photo picker to add photos of the restaurant. */
class RestaurantAddPhotoData : ActionData
