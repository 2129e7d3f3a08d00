/*
 * Second step of time-slot preselection: after the scroll, it passes the deal slot at the stored
 * index to the fragment's time callback.
 */
package com.zomato.android.book.checkavailability.fragments;

/**
 * Selects the time slot that was scrolled to.
 */
public final class NotifyTimeSlotRunnable implements Runnable {

    public final ScrollToTimeSlotRunnable parent;

    public NotifyTimeSlotRunnable(ScrollToTimeSlotRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.timeCallback.onItemSelected(parent.dealSlots.get(parent.index));
    }
}
