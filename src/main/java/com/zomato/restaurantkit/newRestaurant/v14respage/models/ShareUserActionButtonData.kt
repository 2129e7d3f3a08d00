package com.zomato.restaurantkit.newRestaurant.v14respage.models

/** The share button. */
class ShareUserActionButtonData : BaseUserActionButtonData()
