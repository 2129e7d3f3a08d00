package com.zomato.restaurantkit.newRestaurant.v14respage.models

/** The directions button. */
class DirectionActionButtonData : BaseUserActionButtonData()
