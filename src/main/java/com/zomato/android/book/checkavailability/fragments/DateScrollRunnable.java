package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.models.DateSlot;

import java.util.ArrayList;

/**
 * Scrolls the date row to the given position, then selects that date once the row has been laid
 * out.
 */
public final class DateScrollRunnable implements Runnable {
    public final CheckAvailabilityFragment fragment;
    public final int index;
    public final ArrayList<DateSlot> dateSlots;

    public DateScrollRunnable(CheckAvailabilityFragment fragment, int index, ArrayList<DateSlot> dateSlots) {
        this.fragment = fragment;
        this.index = index;
        this.dateSlots = dateSlots;
    }

    @Override
    public final void run() {
        fragment.dateRecycler.getLayoutManager().scrollToPosition(index);
        fragment.dateRecycler.post(() -> fragment.getDateCallback().onItemSelected(CheckAvailabilityFragment.createMedioDataModel(dateSlots.get(index))));
    }
}
