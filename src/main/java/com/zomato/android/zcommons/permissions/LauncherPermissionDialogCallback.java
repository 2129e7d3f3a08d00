/*
 * Handles the buttons of a permission-explanation dialog through an ActivityResultLauncher rather
 * than an activity or fragment. A positive click dismisses the dialog and launches the request's
 * permission array. A negative click only dismisses the dialog. Both then notify the listener if
 * one is set.
 */
package com.zomato.android.zcommons.permissions;

import androidx.activity.result.ActivityResultLauncher;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class LauncherPermissionDialogCallback implements ZCustomDialog.DialogCallback {
    /**
     * The launcher's contract must accept the String array of permissions passed to launch.
     */
    public final ActivityResultLauncher launcher;
    public final PermissionRequest permissionRequest;
    public final PermissionDialogListener listener;

    public LauncherPermissionDialogCallback(ActivityResultLauncher resultLauncher, PermissionRequest permissionRequest) {
        this.launcher = resultLauncher;
        this.permissionRequest = permissionRequest;
        this.listener = null;
    }

    @Override // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogCallback
    public final void onPositiveClick(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        // The outcome comes back to the callback registered with this launcher, not to this class.
        this.launcher.launch(this.permissionRequest.permissions);
        PermissionDialogListener listener = this.listener;
        if (listener != null) {
            ((CheckAvailabilityActivity.PermissionListener) listener).onPermissionDialogAccepted();
        }
    }

    @Override // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogCallback
    public final void onNegativeClick(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        PermissionDialogListener listener = this.listener;
        if (listener != null) {
            ((CheckAvailabilityActivity.PermissionListener) listener).onPermissionDialogDismissed();
        }
    }
}
