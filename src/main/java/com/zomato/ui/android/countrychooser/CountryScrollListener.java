/*
 * Hides the soft keyboard whenever the user starts dragging the country list.
 */
package com.zomato.ui.android.countrychooser;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.KeyboardHelper;

public final class CountryScrollListener extends RecyclerView.OnScrollListener {
    public final CountryChooserActivity activity;

    public CountryScrollListener(CountryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard closes when a touch drag
        // begins, not on programmatic or settling scrolls.
        if (newState == 1) {
            KeyboardHelper.hideKeyboardIfOpen(activity);
        }
    }
}
