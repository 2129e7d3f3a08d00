/*
 * Stores the dates from the response on the fragment's book data manager, then calls setupDates so
 * the row is built after the new list is in place. Any status other than LOADING and SUCCESS
 * counts as a failure here.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.commons.network.Resource;

/**
 * The bookable dates (a DATESLOTS check): the loader while they load, then the date row; a
 * failure offers to ask again.
 */
public final class DateSlotsObserver implements Observer<Resource<CheckAvailabilityResponse>> {
    public final CheckAvailabilityFragment fragment;

    public DateSlotsObserver(CheckAvailabilityFragment fragment) {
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
                // Null data keeps whatever dates were already stored, but setupDates still runs.
                if (resource.getData() != null) {
                    fragment.bookDataManager.dateSlot = resource.getData().getDateSlots();
                }
                fragment.setupDates();
                break;
            // Every status other than LOADING and SUCCESS hides the loader and shows the retry
            // view for a DATESLOTS call.
            default:
                fragment.setLoaderVisible(View.GONE);
                fragment.showNoContent(CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS);
                break;
        }
    }
}
