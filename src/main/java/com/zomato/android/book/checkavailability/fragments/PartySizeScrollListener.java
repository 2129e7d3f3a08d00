/*
 * Takes the slot reported by the party size row and copies its size into the fragment's guest
 * fields. It then hands the slot to onPartySlotSelected. The fields are written first, so anything
 * in onPartySlotSelected that reads guestCount gets the new size.
 */
package com.zomato.android.book.checkavailability.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.PartySlot;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;

/**
 * A party size picked on the partner's (medio) screen: it becomes the guest count, the guest row
 * scrolls to it, and the screen shows its times.
 */
public final class PartySizeScrollListener implements ItemSelectionListener<Object> {
    public final MedioCheckAvailabilityFragment fragment;
    public final LinearLayoutManager layoutManager;

    public PartySizeScrollListener(MedioCheckAvailabilityFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onItemSelected(Object item) {
        // The cast relies on the row reporting PartySlot items; PartySizeAdapter passes the tapped
        // slot.
        PartySlot partySlot = (PartySlot) item;
        fragment.guestCount = partySlot.getPartySize();
        fragment.guestText = String.valueOf(partySlot.getPartySize());
        fragment.partySizeSelected = true;
        // indexOf compares with equals. A slot missing from the fragment's list, or a null list,
        // gives -1 and skips the scroll, but the guest fields are still updated.
        int index = fragment.partySlots == null ? -1 : fragment.partySlots.indexOf(partySlot);
        if (index != -1) {
            // getScrollOffset works out the offset from the guest cell width.
            layoutManager.scrollToPositionWithOffset(index, CheckAvailabilityFragment.getScrollOffset(ResourceUtils.getDimensionPixelOffset(R.dimen.guest_scroller_width)));
        }
        fragment.onPartySlotSelected(partySlot);
    }
}
