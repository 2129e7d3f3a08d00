/*
 * Handles a click on the visited answer: it sets selectedOption to 1 for the star rating flow and
 * notifies change id 470.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.view.View;

public final class VisitedOptionClickListener implements View.OnClickListener {

    public final RateBookingViewModel model;

    public VisitedOptionClickListener(RateBookingViewModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        model.selectedOption = 1;
        model.notifyPropertyChanged(470);
    }
}
