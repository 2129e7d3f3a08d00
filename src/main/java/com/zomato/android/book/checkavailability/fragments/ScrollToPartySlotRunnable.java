/*
 * First step of guest-list preselection, holding the fragment, the target index and the slot list.
 * run scrolls the guest list to the index, then posts NotifyPartySlotRunnable so the party
 * callback fires on a later turn of the queue.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.models.PartySlot;

import java.util.ArrayList;

/**
 * Scrolls the guest list to the given position, then selects that party slot.
 */
public final class ScrollToPartySlotRunnable implements Runnable {

    public final DimmiCheckAvailabilityFragment fragment;
    public final int index;
    public final ArrayList<PartySlot> partySlots;

    public ScrollToPartySlotRunnable(DimmiCheckAvailabilityFragment fragment, int index, ArrayList<PartySlot> partySlots) {
        this.fragment = fragment;
        this.index = index;
        this.partySlots = partySlots;
    }

    @Override
    public final void run() {
        // scrollToPosition only asks the layout manager to move, so the selection is posted rather
        // than run at once.
        fragment.guestRecycler.getLayoutManager().scrollToPosition(index);
        fragment.guestRecycler.post(new NotifyPartySlotRunnable(this));
    }
}
