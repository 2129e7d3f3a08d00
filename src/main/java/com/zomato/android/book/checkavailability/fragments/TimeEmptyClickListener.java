package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

/**
 * A tap on the "no slots, call the restaurant" text calls the restaurant's first number.
 */
public final class TimeEmptyClickListener implements View.OnClickListener {
    public final CheckAvailabilityFragment fragment;

    public TimeEmptyClickListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CheckAvailabilityFragment.callPhoneNumber(fragment, fragment.restaurantData);
    }
}
