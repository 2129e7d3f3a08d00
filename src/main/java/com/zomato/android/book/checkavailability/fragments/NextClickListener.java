package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

/**
 * The bottom button: each screen decides in onBookingFailure whether the booking can be made now
 * (with the progress sheet) or the diner's details are needed first.
 */
public final class NextClickListener implements View.OnClickListener {
    public final CheckAvailabilityFragment fragment;

    public NextClickListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onBookingFailure();
    }
}
