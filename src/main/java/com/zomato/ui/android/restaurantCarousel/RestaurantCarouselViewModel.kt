/*
 * Declares what a restaurant's photo and video carousel card reads and what it can ask for. The
 * card reads a pager adapter and page-change listener, the header image with its width and aspect
 * ratio, texts with colours and visibilities, a reviews banner, and the current index against the
 * total. Its only actions are the two swipes and the gallery tap. Unlike the other visibility
 * getters, getFooterVisibility may return null.
 */
package com.zomato.ui.android.restaurantCarousel

import androidx.viewpager.widget.ViewPager
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselAdapter

/** What a restaurant's photo and video carousel card shows, and its swipe and gallery taps. */
interface RestaurantCarouselViewModel {
    /**
     * getAdapter and getPageChangeListener are nullable, so a binding must cope with a carousel
     * that has no pager adapter or no swipe listener.
     */
    fun getAdapter(): CarouselAdapter?
    fun getPageChangeListener(): ViewPager.OnPageChangeListener?
    fun getImageUrl(): String?
    fun getImageWidth(): Int
    fun getAspectRatio(): Float
    fun getOverlayColor(): Int
    fun getTextColor(): Int
    fun getTitleText(): String?
    fun getTitleVisibility(): Int
    fun getSecondaryText(): String?
    fun getSecondaryTextVisibility(): Int
    fun getTextContainerVisibility(): Int
    fun getTagText(): String?
    fun getBrandText(): String?
    fun getBrandSpacing(): Int
    fun getGalleryText(): String?
    fun getFooterVisibility(): Int?
    fun getCurrentIndex(): Int
    fun getTotalCount(): Int
    fun getSwipeDirection(): Int
    fun getBannerTitle(): String?
    fun getBannerSubtitle(): String?
    fun getBannerImage(): String?
    fun getBannerTitleColor(): Int
    fun getBannerSubtitleColor(): Int
    fun getBannerBackgroundColor(): Int
    fun isCarouselVisible(): Boolean
    fun isAnimating(): Boolean
    fun isGrouped(): Boolean
    fun isGalleryEnabled(): Boolean
    fun onSwipeNext()
    fun onSwipePrevious()
    fun onGalleryClicked()
}
