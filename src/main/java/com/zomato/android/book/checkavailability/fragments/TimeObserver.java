/*
 * Each availability response emitted for the screen drives the fragment's loader and then one
 * outcome. On success it draws the time slots for the party size equal to fragment.guestCount, or
 * shows the empty-times text. On any other non-loading status it shows the no-content state tagged
 * with this observer's call type. The fragment and call type are fixed at construction and nothing
 * else is stored, so guestCount is read at the moment each success arrives.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.PartySlot;
import com.zomato.commons.network.Resource;

/**
 * The times of the chosen date and party size: the loader while they load, then the times of the
 * party size picked (guestCount); a failure offers to ask again.
 */
public class TimeObserver implements Observer<Resource<CheckAvailabilityResponse>> {
    public final CheckAvailabilityFragment fragment;
    public final CheckAvailabilityFragment.CheckAvailabilityCallType callType;

    /**
     * The one-argument form tags failures with the TIME call type.
     */
    public TimeObserver(CheckAvailabilityFragment fragment) {
        this(fragment, CheckAvailabilityFragment.CheckAvailabilityCallType.TIME);
    }

    public TimeObserver(CheckAvailabilityFragment fragment, CheckAvailabilityFragment.CheckAvailabilityCallType callType) {
        this.fragment = fragment;
        this.callType = callType;
    }

    @Override
    public final void onChanged(Resource<CheckAvailabilityResponse> resource) {
        // A null emission is ignored, so the loader stays as it was.
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                fragment.setLoaderVisible(View.VISIBLE);
                break;
            case SUCCESS:
                fragment.setLoaderVisible(View.GONE);
                CheckAvailabilityResponse response = resource.getData();
                // Only the first slot whose size equals guestCount is drawn, and the return skips
                // the empty-times text. For example, slots for sizes 2, 4 and 6 with guestCount 4
                // draw the second slot.
                if (response != null && response.getPartySlots() != null) {
                    for (PartySlot partySlot : response.getPartySlots()) {
                        if (partySlot.getPartySize() == fragment.guestCount) {
                            fragment.setupTimes(partySlot);
                            return;
                        }
                    }
                }
                // Reached when the response, its slot list or a slot of the matching size is
                // missing.
                fragment.updateTimeEmptyText(true);
                break;
            // Every status other than LOADING and SUCCESS hides the loader and passes the call
            // type to showNoContent, so the fragment knows which request failed.
            default:
                fragment.setLoaderVisible(View.GONE);
                fragment.showNoContent(callType);
                break;
        }
    }
}
