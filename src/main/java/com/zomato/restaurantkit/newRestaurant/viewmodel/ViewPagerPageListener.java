/*
 * On each page selection it records an impression and stores the position as the view model's
 * current index. Only once the view model has an adapter does it also update navigation, raise a
 * property change and tell the optional carousel listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes page changes on to ReviewPhotosViewModel; only onPageSelected has any effect.
 */
public final class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
    public final ReviewPhotosViewModel viewModel;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public ViewPagerPageListener(ReviewPhotosViewModel reviewPhotosViewModel) {
        this.viewModel = reviewPhotosViewModel;
    }

    @Override
    public final void onPageSelected(int position) {
        viewModel.trackImpression(position);
        // Stored before the adapter check, so the index stays current even while no adapter is
        // set.
        viewModel.currentIndex = position;
        if (viewModel.adapter != null) {
            viewModel.updateNavigation(position);
            // Raised after the index and navigation are updated, so observers read the new page.
            viewModel.notifyPropertyChanged(87);
            if (viewModel.carouselListener != null) {
                viewModel.carouselListener.onPageChanged();
            }
        }
    }
}
