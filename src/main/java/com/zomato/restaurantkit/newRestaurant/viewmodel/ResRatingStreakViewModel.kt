/*
 * Turns a ResRatingStreakData into at most eight RatingStreakItemViewModel bars, each given the
 * shown count and its own index, then notifies bound views.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class ResRatingStreakViewModel : ItemViewModel<Any?>() {

    @JvmField
    var streakItems: ArrayList<RatingStreakItemViewModel>? = null
    @JvmField
    var data : ResRatingStreakData? = null
    @JvmField
    var itemCount: Int = 0

    override fun setItem(item: Any?) {
        data = item as ResRatingStreakData?
        itemCount = if((data?.ratingStreakArray?.size?:0) > maxStreakItemCount) maxStreakItemCount else data?.ratingStreakArray?.size?:0
        data?.let {
                // A null or empty list leaves streakItems unchanged, and a missing rating becomes
                // 0.0.
                it.ratingStreakArray?.takeIf { !it.isEmpty() }?.let {
                    streakItems = ArrayList<RatingStreakItemViewModel>()
                    for ((index, streak) in it.withIndex()) {
                        if(index >= maxStreakItemCount) break
                        streakItems?.add(RatingStreakItemViewModel(streak.rating?: 0.0, itemCount, index, streak.colorData))
                    }
                }
        }
        notifyChange()
    }

    companion object {
        const val maxStreakItemCount = 8
    }

}
