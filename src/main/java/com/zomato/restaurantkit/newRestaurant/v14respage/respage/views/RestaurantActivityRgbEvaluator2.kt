/*
 * Supplies a new ArgbEvaluator on each invocation, as a zero-argument function object.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.animation.ArgbEvaluator

object RestaurantActivityRgbEvaluator2: Function0<ArgbEvaluator> {
    override fun invoke(): ArgbEvaluator {
        return ArgbEvaluator()
    }
}
