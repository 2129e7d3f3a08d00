package com.zomato.ui.android.restaurantCarousel

import android.os.Bundle
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener

/** A restaurant page's carousel listener: an image tap opens the photo viewer at that image. */
interface RestaurantCarouselListener : CarouselListener {
    fun onReviewsClicked()

    fun onCarouselInit()

    fun getVideoListener(): VideoEventListener

    fun onImageClicked(photoStartRenderBundle: Bundle)

    override fun openPhotoViewer(bundle: Bundle) = onImageClicked(bundle)
}
