/*
 * Handles the buttons of a permission-explanation dialog for a fragment. A positive click
 * dismisses the dialog and, if the fragment can still take a request, asks for the request's
 * permissions through the fragment with the stored request code. A negative click only dismisses
 * the dialog. Either click then checks the listener field before notifying it.
 */
package com.zomato.android.zcommons.permissions;

import androidx.fragment.app.Fragment;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.ui.atomiclib.utils.ListUtils2;

public final class FragmentPermissionDialogCallback implements ZCustomDialog.DialogCallback {
    public final Fragment fragment;
    public final PermissionRequest permissionRequest;
    public final int requestCode;
    public final PermissionDialogListener listener;

    public FragmentPermissionDialogCallback(Fragment fragment, PermissionRequest permissionRequest, int requestCode) {
        this.fragment = fragment;
        this.permissionRequest = permissionRequest;
        this.requestCode = requestCode;
        this.listener = null;
    }

    @Override // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogCallback
    public final void onPositiveClick(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        Fragment fragment = this.fragment;
        // The request is sent only while the fragment exists, ListUtils2.isActivityInvalid returns
        // false for its activity, and the fragment is visible. Otherwise the click just closes the
        // dialog and no permission prompt appears.
        if (fragment != null && !ListUtils2.isActivityInvalid(fragment.getActivity()) && fragment.isVisible()) {
            fragment.requestPermissions(this.permissionRequest.permissions, this.requestCode);
        }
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
