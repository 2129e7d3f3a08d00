/*
 * Cancel listener for a permission dialog that holds an optional listener. When the dialog is
 * cancelled, a non-null listener only has getClass() called on it, so it receives neither an
 * accepted nor a dismissed callback.
 */
package com.zomato.android.zcommons.permissions;

import android.content.DialogInterface;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;

public final class PermissionDialogCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionDialogListener listener;

    public PermissionDialogCancelListener(CheckAvailabilityActivity.PermissionListener permissionListener) {
        this.listener = permissionListener;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        PermissionDialogListener permissionDialogListener = this.listener;
        if (permissionDialogListener != null) {
            permissionDialogListener.getClass();
        }
    }
}
