package com.zomato.restaurantkit.newRestaurant.v14respage.models

/** The call button; its action opens the restaurant's contacts. */
class CallUserActionData : BaseUserActionButtonData()
