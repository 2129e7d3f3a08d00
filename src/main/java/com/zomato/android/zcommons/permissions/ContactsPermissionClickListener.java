/*
 * Click handler that passes its activity to ListUtils2.runWithActivity together with a
 * ContactsPermissionRequestAction, which asks for the read-contacts permission.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;
import android.view.View;

import com.zomato.ui.atomiclib.utils.ListUtils2;

public final class ContactsPermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public ContactsPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each click gets a new action object, which holds no state.
        ListUtils2.runWithActivity(this.activity, new ContactsPermissionRequestAction());
    }
}
