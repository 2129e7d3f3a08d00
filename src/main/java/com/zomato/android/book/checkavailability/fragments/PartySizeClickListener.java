package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.adapters.PartySizeAdapter;
import com.zomato.android.book.data.BookingItemModelData;

/**
 * A party size that cannot be booked here: the diner is offered the restaurant's number.
 */
public final class PartySizeClickListener implements PartySizeAdapter.ActionListener {
    public final CheckAvailabilityFragment fragment;

    public PartySizeClickListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallClick(BookingItemModelData restaurant) {
        CheckAvailabilityFragment.callPhoneNumber(fragment, restaurant);
    }
}
