/*
 * Click listener that asks the fragment's host activity to handle a back press; when no host
 * activity is attached, the click is ignored.
 */
package com.zomato.android.book.fragments;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final SeatedBookFragment fragment;

    public BackPressClickListener(SeatedBookFragment seatedBookFragment) {
        this.fragment = seatedBookFragment;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.fragment.hostActivity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
