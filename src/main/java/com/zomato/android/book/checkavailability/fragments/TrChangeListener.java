package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The cross of a table reservation change: closing it leaves the change, as the back key does.
 */
public final class TrChangeListener implements View.OnClickListener {
    public final CheckAvailabilityFragment fragment;

    public TrChangeListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
