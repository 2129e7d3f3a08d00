package com.zomato.android.book.checkavailability.fragments;

/**
 * The times around the time slot just picked (a TIMESLOTS check).
 */
public final class DealSlotObserver extends TimeObserver {
    public DealSlotObserver(CheckAvailabilityFragment fragment) {
        super(fragment, CheckAvailabilityFragment.CheckAvailabilityCallType.TIMESLOTS);
    }
}
