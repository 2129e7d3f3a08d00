package com.zomato.reviewsFeed.chooserestaurant

/** The picker's screen as its view model reaches it. */
class ChooseRestaurantActivityContext(@JvmField val activity: ChooseRestaurantActivity) :
    ChooseRestaurantActivity.ResultCallback
