package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

/** What a tab of the restaurant or reviews page hears of its data's fetch. */
interface TabState {
    fun onSuccess(data: Any?)

    fun onFailure(e: Throwable?)
}
