/*
 * First step of time-slot preselection, holding the fragment, the target index and the deal slots.
 * run scrolls the time list to the index, then posts NotifyTimeSlotRunnable so the time callback
 * fires on a later turn of the queue.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.ArrayList;

/**
 * Scrolls the time slot list to the given position, then selects that slot.
 */
public final class ScrollToTimeSlotRunnable implements Runnable {

    public final DimmiCheckAvailabilityFragment fragment;
    public final int index;
    public final ArrayList<DealSlot> dealSlots;

    public ScrollToTimeSlotRunnable(DimmiCheckAvailabilityFragment fragment, final int finalIndex, final ArrayList<DealSlot> finalList) {
        this.fragment = fragment;
        this.index = finalIndex;
        this.dealSlots = finalList;
    }

    @Override
    public final void run() {
        // scrollToPosition only asks the layout manager to move, so the selection is posted rather
        // than run immediately.
        fragment.timeSlotsRecycler.getLayoutManager().scrollToPosition(index);
        fragment.timeSlotsRecycler.post(new NotifyTimeSlotRunnable(this));
    }
}
