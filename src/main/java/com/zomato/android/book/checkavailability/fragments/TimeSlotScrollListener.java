/*
 * A tap on a deal slot in the medio screen's time row copies the slot's time into the fragment's
 * three time fields. It then scrolls the row so the tapped slot sits at its leading edge, and
 * finally forwards the slot to onDealSlotSelected. The slot list, its size and the row's layout
 * manager are captured when the row is built.
 */
package com.zomato.android.book.checkavailability.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zomato.android.book.models.PartySlot;
import com.zomato.zdatakit.restaurantModals.DealSlot;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;

/**
 * A time picked on the partner's (medio) screen: it becomes the booking's time, the time row
 * scrolls to it, and the screen is told.
 */
public final class TimeSlotScrollListener implements ItemSelectionListener<Object> {
    public final MedioCheckAvailabilityFragment fragment;
    public final int size;
    public final PartySlot partySlot;
    public final LinearLayoutManager layoutManager;

    public TimeSlotScrollListener(MedioCheckAvailabilityFragment fragment, int size, PartySlot partySlot, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.size = size;
        this.partySlot = partySlot;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onItemSelected(Object item) {
        // Every item is cast to DealSlot, so any other type passed in throws ClassCastException.
        DealSlot dealSlot = (DealSlot) item;
        fragment.timeValue = dealSlot.getTime();
        fragment.displayTime = dealSlot.getDisplayTime();
        fragment.selectedTime = dealSlot.getTime();
        // Matching is by identity, so the tapped object must come from partySlot's own list. size
        // bounds the search and must not exceed that list's length. If nothing matches, the row
        // does not scroll but the selection is still forwarded.
        for (int i = 0; i < size; i++) {
            if (partySlot.getDealSlots().get(i) == dealSlot) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
        fragment.onDealSlotSelected(dealSlot);
    }
}
