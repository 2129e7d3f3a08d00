/*
 * Opens a dialog that lists the booking actions allowed by the loaded booking details. An entry is
 * added for modify, with id 0, when the modifiable flag is 1, and for cancel, with id 1, when the
 * cancellable flag is 1. A BookingActionHandler tied to the activity and the dialog then handles
 * the chosen row.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.app.AlertDialog;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.nitro.summary.adapter.SummaryOption;
import com.zomato.android.book.nitro.summary.adapter.SummaryOptionsAdapter;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.view.BookingActionHandler;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;

public final class ModifyCancelClickListener implements View.OnClickListener {
    public final BookingSummaryViewModel viewModel;

    public ModifyCancelClickListener(BookingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // Taps after onDestroy are ignored because the listener is cleared there.
        if (viewModel.listener != null) {
            BookingSummaryRepository repository = viewModel.repository;
            boolean modifiable = repository.bookingDetails.getModifiable()==1?true:false;
            boolean cancellable = repository.bookingDetails.getCancellable() == 1?true:false;
            NitroBookingSummaryActivity activity = ((NitroBookingSummaryActivity.BookingSummaryActivityListener)viewModel.listener).activity;
            // With neither flag equal to 1, the list stays empty and the dialog is still shown
            // with no rows.
            ArrayList<SummaryOption> options = new ArrayList<>(2);
            if (modifiable) {
                options.add(new SummaryOption(ResourceUtils.getString(R.string.modify_booking), 0));
            }
            if (cancellable) {
                options.add(new SummaryOption(ResourceUtils.getString(R.string.cancel_booking), 1));
            }
            SummaryOptionsAdapter optionsAdapter = new SummaryOptionsAdapter(activity, 0, options);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // No dialog click listener is passed here; row choices are handled by the adapter's
            // action handler instead.
            builder.setAdapter(optionsAdapter, null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The handler is attached after the dialog is created and shown, because it needs the
            // dialog instance.
            optionsAdapter.actionHandler = new BookingActionHandler(activity, dialog);
        }
    }
}
