package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The buttons of a restaurant page's action bar, in slot order. */
data class ItemRestaurantInfoBarData(val buttons: List<UserActionButton>?) : Serializable, UniversalRvData
