/*
 * Handles the two buttons of the unavailable slot dialog and reaches the fragment through the time
 * slot listener it wraps.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

/**
 * The unavailable slot dialog's buttons: "Call" calls the restaurant, "Cancel" closes it.
 */
public final class SlotUnavailableCallListener implements ZCustomDialog.DialogCallback {
    public final CheckAvailabilityDealSlotListener listener;

    public SlotUnavailableCallListener(CheckAvailabilityDealSlotListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPositiveClick(ZCustomDialog dialog) {
        // The dialog closes before the call starts. The restaurant is read from the fragment's
        // restaurantData at tap time.
        dialog.dismiss();
        CheckAvailabilityFragment.callPhoneNumber(listener.fragment, listener.fragment.restaurantData);
    }

    @Override
    public final void onNegativeClick(ZCustomDialog dialog) {
        // Cancel only closes the dialog.
        dialog.dismiss();
    }
}
