package com.zomato.android.book.checkavailability.fragments;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

/**
 * The unavailable slot dialog with nobody to call: its one button closes it.
 */
public final class SlotUnavailableDialogListener implements ZCustomDialog.DialogCallback {
    @Override
    public final void onPositiveClick(ZCustomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onNegativeClick(ZCustomDialog dialog) {
        dialog.dismiss();
    }
}
