/*
 * Handles a click on the not-visited answer: it sets selectedOption to 2, which selects the
 * reasons flow, and notifies change id 470.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.view.View;

public final class NotVisitedOptionClickListener implements View.OnClickListener {

    public final RateBookingViewModel model;

    public NotVisitedOptionClickListener(RateBookingViewModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        model.selectedOption = 2;
        model.notifyPropertyChanged(470);
    }
}
