package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

/**
 * A tap on the diner's details card opens the booking details screen to change them, without
 * asking to verify the phone first.
 */
public final class UserDetailsListener implements View.OnClickListener {
    public final CheckAvailabilityFragment fragment;

    public UserDetailsListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.goToNextScreen(false);
    }
}
