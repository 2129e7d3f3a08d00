/*
 * Moves the owning fragment's view pager to each newly selected page with smooth scrolling, then
 * calls MediaKit.refresh; the scroll and scroll-state callbacks do nothing.
 */
package com.zomato.library.mediakit.photos.photo.fragments

import androidx.viewpager.widget.ViewPager
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse

class PhotoPageChangeListener(
    private val fragment: PhotosParentFragment,
    categoryPhotoResponse: CategoryPhotoResponse
) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // If the fragment's views or pager are null, only the refresh below runs.
        fragment.views?.viewPager?.setCurrentItem(position, true)

        MediaKit.refresh()
    }
}
