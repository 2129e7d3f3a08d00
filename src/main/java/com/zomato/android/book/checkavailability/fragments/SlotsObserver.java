package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.commons.network.Resource;

/**
 * The availability of the chosen date: the loader while it loads, then its party sizes in the
 * guest row; a failure offers to try the date again.
 */
public final class SlotsObserver implements Observer<Resource<CheckAvailabilityResponse>> {
    public final CheckAvailabilityFragment fragment;

    public SlotsObserver(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<CheckAvailabilityResponse> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                fragment.setLoaderVisible(View.VISIBLE);
                break;
            case SUCCESS:
                fragment.setLoaderVisible(View.GONE);
                if (resource.getData() != null) {
                    fragment.partySlots = resource.getData().getPartySlots();
                }
                fragment.setupGuests();
                break;
            default:
                fragment.setLoaderVisible(View.GONE);
                fragment.showNoContent(CheckAvailabilityFragment.CheckAvailabilityCallType.DATE);
                break;
        }
    }
}
