package com.zomato.android.book.nitro.ratebooking;

/**
 * What the rating screen's repository reports to: the screen's view model, and the screen that
 * closes once the rating is sent.
 */
public final class RateBookingViewModelCallback implements RateBookingRepository.RepositoryCallback {
    public final RateBookingViewModel viewModel;
    public final RateBookingViewModel.RateBookingNavigator activity;

    public RateBookingViewModelCallback(RateBookingViewModel viewModel, RateBookingViewModel.RateBookingNavigator activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
