/*
 * Handles the buttons of a dialog that opens the system's app-details settings screen for this
 * app. A positive click dismisses the dialog, starts that screen, and then records a tap event
 * through the listener's activity when the listener's fragment is added. The negative click has an
 * empty body.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class SettingsPermissionDialogCallback implements ZCustomDialog.DialogCallback {
    public final Activity activity;
    public final PermissionDialogListener listener;

    public SettingsPermissionDialogCallback(Activity activity, CheckAvailabilityActivity.PermissionListener permissionListener) {
        this.activity = activity;
        this.listener = permissionListener;
    }

    @Override // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogCallback
    public final void onPositiveClick(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Activity activity = this.activity;
        // Uri.fromParts builds a package: URI from the app's own package name, so the settings
        // screen opens for this app and not another.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        PermissionDialogListener permissionDialogListener = this.listener;
        if (permissionDialogListener != null) {
            CheckAvailabilityActivity.PermissionListener permissionListener = (CheckAvailabilityActivity.PermissionListener) permissionDialogListener;
            Fragment fragment = permissionListener.fragment;
            // A tap is recorded only while the listener's fragment is non-null and added.
            // Otherwise the settings screen still opens, but nothing is tracked.
            if (fragment != null && fragment.isAdded()) {
                String str = CheckAvailabilityActivity.screenName;
                permissionListener.activity.trackTap("tapped_go_to_settings", "call_permission");
            }
        }
    }

    @Override // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogCallback
    public final void onNegativeClick(ZCustomDialog zCustomDialog) {
    }
}
