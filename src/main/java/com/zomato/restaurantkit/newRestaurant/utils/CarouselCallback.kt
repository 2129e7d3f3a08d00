package com.zomato.restaurantkit.newRestaurant.utils

import android.graphics.drawable.Drawable

/** Told how a customisation carousel's image load ended ([CarouselImageTarget]). */
interface CarouselCallback {
    /** The image loaded. */
    fun setDrawable(drawable: Drawable)

    /** The load failed (null) or handling it threw (the exception). */
    fun showError(e: Exception?)
}
