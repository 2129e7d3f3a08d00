/*
 * Handles a tap by building a RestaurantContactNextPageData whose phone is the number given at
 * construction.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import android.view.View
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantContactNextPageData

class PhoneClickListener(
    val phoneNumber: String,
    val activity: SeeAllHelperActivity,
    resId: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val action = RestaurantContactNextPageData()
    action.phone = phoneNumber
  }
}
