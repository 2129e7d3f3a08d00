package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.adapters.DealSlotAdapter;

/**
 * The time slot list's listener: the availability screen that a tap on a full slot offers to call
 * the restaurant from.
 */
public final class CheckAvailabilityDealSlotListener implements DealSlotAdapter.DealSlotListener {
    public final CheckAvailabilityFragment fragment;

    public CheckAvailabilityDealSlotListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }
}
