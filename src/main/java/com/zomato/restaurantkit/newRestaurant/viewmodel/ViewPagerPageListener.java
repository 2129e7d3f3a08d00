package com.zomato.restaurantkit.newRestaurant.viewmodel;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes page changes on to ReviewPhotosViewModel; only onPageSelected has any effect.
 */
public final class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
    public final ReviewPhotosViewModel viewModel;

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    public ViewPagerPageListener(ReviewPhotosViewModel reviewPhotosViewModel) {
        this.viewModel = reviewPhotosViewModel;
    }

    @Override
    public final void onPageSelected(int i) {
        // The impression and currentIndex are updated even without an adapter. The navigation
        // update, property change and carousel callback all need one.
        ReviewPhotosViewModel reviewPhotosViewModel = this.viewModel;
        reviewPhotosViewModel.trackImpression(i);
        reviewPhotosViewModel.currentIndex = i;
        if (reviewPhotosViewModel.adapter != null) {
            reviewPhotosViewModel.updateNavigation(i);
            reviewPhotosViewModel.notifyPropertyChanged(87);
            if (reviewPhotosViewModel.carouselListener != null) {
                reviewPhotosViewModel.carouselListener.onPageChanged();
            }
        }
    }
}
