package com.zomato.android.book.checkavailability.fragments;

import androidx.lifecycle.Observer;

/**
 * The host's phone-verified state: the button keeps clear of the host's bottom bar, and the
 * diner's details are read again (a number verified on the host counts).
 */
public final class PhoneVerifiedObserver implements Observer<Boolean> {
    public final CheckAvailabilityFragment fragment;

    public PhoneVerifiedObserver(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean verified) {
        fragment.adjustButtonMargin();
        fragment.updatePersonalDetails(true);
    }
}
