package com.zomato.restaurantkit.newRestaurant.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.zomato.restaurantkit.newRestaurant.utils.CarouselCallback

/**
 * A customisation carousel's image: the drawable its [com.zomato.restaurantkit.newRestaurant.utils.CarouselImageTarget]
 * loads is shown in [imageView]; an error hides it.
 */
class CarouselAdapter2(@JvmField val imageView: ImageView) : CarouselCallback {

    override fun setDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
        imageView.visibility = View.VISIBLE
    }

    override fun showError(e: Exception?) {
        imageView.visibility = View.GONE
    }
}
