package com.zomato.android.book.nitro.summary.view;

import android.app.Dialog;

import com.zomato.android.book.nitro.summary.adapter.SummaryOptionsAdapter;

/**
 * What the booking's options list acts through: the summary screen and the options dialog, which a
 * picked option closes.
 */
public final class BookingActionHandler implements SummaryOptionsAdapter.OptionClickHandler {
    public final NitroBookingSummaryActivity activity;
    public final Dialog dialog;

    public BookingActionHandler(NitroBookingSummaryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
