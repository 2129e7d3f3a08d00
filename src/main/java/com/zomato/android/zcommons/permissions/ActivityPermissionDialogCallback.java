/*
 * Handles the two buttons of a permission-explanation dialog shown by an activity. A positive
 * click dismisses the dialog, asks the system for the request's permissions under the stored
 * request code, and then notifies the optional listener. A negative click only dismisses the
 * dialog and notifies the listener.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class ActivityPermissionDialogCallback implements ZCustomDialog.DialogCallback {
    public final Activity activity;
    public final PermissionRequest permissionRequest;
    public final int requestCode;
    public final PermissionDialogListener listener;

    /**
     * The listener may be null. It is stored under the interface type and cast back when notified,
     * and that cast holds because this constructor accepts only a
     * CheckAvailabilityActivity.PermissionListener.
     */
    public ActivityPermissionDialogCallback(Activity activity, PermissionRequest permissionRequest, int requestCode, CheckAvailabilityActivity.PermissionListener permissionListener) {
        this.activity = activity;
        this.permissionRequest = permissionRequest;
        this.requestCode = requestCode;
        this.listener = permissionListener;
    }

    @Override // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogCallback
    public final void onPositiveClick(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        // The system's answer arrives later in the activity's onRequestPermissionsResult, carrying
        // this request code.
        ActivityCompat.requestPermissions(this.activity, this.permissionRequest.permissions, this.requestCode);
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
