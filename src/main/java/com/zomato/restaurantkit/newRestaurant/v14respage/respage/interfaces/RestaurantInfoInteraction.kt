/*
 * Declares an info area for the restaurant page that shows alerts, messages and timings, reports
 * whether it is showing, can be cleared or dismissed, and receives a review tag chosen at a list
 * position.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.zdatakit.restaurantModals.ReviewTag

interface RestaurantInfoInteraction {

    fun isShowingInfo(): Boolean

    fun showAlert(alert: AlertActionData?)

    fun clearInfo()

    fun showInfoMessage(message: String?)

    fun showTimings(timings: RestaurantHeaderTimingsData?)

    fun onDismiss()

    fun onReviewTagSelected(position: Int, tag: ReviewTag?)
}
