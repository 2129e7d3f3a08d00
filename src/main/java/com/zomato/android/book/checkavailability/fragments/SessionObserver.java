package com.zomato.android.book.checkavailability.fragments;

/**
 * The times of the session just picked (a SESSION check).
 */
public final class SessionObserver extends TimeObserver {
    public SessionObserver(CheckAvailabilityFragment fragment) {
        super(fragment, CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION);
    }
}
