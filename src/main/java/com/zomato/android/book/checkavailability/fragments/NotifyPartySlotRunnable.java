/*
 * Second step of guest-list preselection: after the scroll, it passes the slot at the stored index
 * to the fragment's party callback.
 */
package com.zomato.android.book.checkavailability.fragments;

/**
 * Selects the party slot that was scrolled to.
 */
public final class NotifyPartySlotRunnable implements Runnable {

    public final ScrollToPartySlotRunnable parent;

    public NotifyPartySlotRunnable(ScrollToPartySlotRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.partyCallback.onItemSelected(parent.partySlots.get(parent.index));
    }
}
