package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback

/** The no-content view's refresh on the restaurant page: the page's data is asked for again. */
class RestaurantNcvRefreshCallBackHandler(private val activity: RestaurantActivity) : ClickCallback {
    override fun onClick(view: View) {
        activity.snippetViewModel?.getData()
    }
}
