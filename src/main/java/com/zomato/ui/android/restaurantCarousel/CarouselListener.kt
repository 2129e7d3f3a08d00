package com.zomato.ui.android.restaurantCarousel

import android.os.Bundle

/** Where a restaurant carousel sends what the user does with it. */
interface CarouselListener {
    /** A photo was tapped: the bundle holds the carousel's items ("PhotosList") and the tapped "Position". */
    fun openPhotoViewer(bundle: Bundle)

    fun openGallery() {}

    fun onPageChanged() {}
}
