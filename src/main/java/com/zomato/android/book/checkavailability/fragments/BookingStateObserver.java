/*
 * Observes the add-booking request and drives the fragment's loader from its status. Both SUCCESS
 * and ERROR hide the loader before doing anything else, so it does not stay up after the request
 * ends.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.commons.network.Resource;

/**
 * The booking request's state: the loader while it runs; once the booking is made the screen
 * closes with RESULT_OK (-1); a failure shows the server's message.
 */
public final class BookingStateObserver implements Observer<Resource<AddBookingResponse>> {
    public final CheckAvailabilityFragment fragment;

    public BookingStateObserver(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<AddBookingResponse> resource) {
        // A null emission is ignored and leaves the loader as it was.
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                fragment.setLoaderVisible(View.VISIBLE);
                break;
            case SUCCESS:
                fragment.setLoaderVisible(View.GONE);
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached; then setting the result
                // and finishing are skipped.
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            case ERROR:
                fragment.setLoaderVisible(View.GONE);
                // With no context or no message there is no toast, but the loader has already been
                // hidden.
                if (fragment.getContext() != null && resource.getMessage() != null) {
                    Toast.makeText(fragment.getContext(), resource.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Any other status changes nothing.
            default:
                break;
        }
    }
}
