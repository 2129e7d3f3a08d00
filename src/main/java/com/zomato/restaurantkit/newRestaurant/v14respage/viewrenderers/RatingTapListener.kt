/*
 * Handles a rating tap. It logs tap_to_rate with the tapped rating, opens the rating page through
 * the owner's interaction listener, and returns whether the user is logged in.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import com.zomato.ui.android.utils.CommonLib

internal class RatingTapListener(private val owner: RestaurantRatingRenderer) : Function1<Int, Boolean> {

    override fun invoke(rating: Int): Boolean {
        owner.interactionListener.trackEvent("tap_to_rate",rating)
        owner.interactionListener.openRatingPage()
        return CommonLib.isUserLoggedIn()
    }

}
