package com.zomato.restaurantkit.newRestaurant.v14respage.models

/** The add-photo button. */
class PhotoUserActionButtonData : BaseUserActionButtonData()
