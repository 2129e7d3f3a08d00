package com.zomato.android.book.checkavailability.fragments;

/**
 * The times of the party size just picked (a PARTY check).
 */
public final class PartySlotObserver extends TimeObserver {
    public PartySlotObserver(CheckAvailabilityFragment fragment) {
        super(fragment, CheckAvailabilityFragment.CheckAvailabilityCallType.PARTY);
    }
}
