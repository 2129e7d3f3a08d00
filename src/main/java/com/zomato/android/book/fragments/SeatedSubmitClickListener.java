/*
 * Click listener that forwards the submit button's tap to SeatedBookFragment's static
 * onSubmitClicked for the fragment it was built with.
 */
package com.zomato.android.book.fragments;

import android.view.View;

public final class SeatedSubmitClickListener implements View.OnClickListener {
    public final SeatedBookFragment fragment;

    public SeatedSubmitClickListener(SeatedBookFragment seatedBookFragment) {
        this.fragment = seatedBookFragment;
    }

    @Override
    public final void onClick(View view) {
        SeatedBookFragment.onSubmitClicked(fragment);
    }
}
