/*
 * Kotlin function that takes a Fragment, asks for the read-contacts permission through that
 * fragment with request code 9, and returns Unit.
 */
package com.zomato.android.zcommons.permissions;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactsFragmentPermissionRequest implements Function1 {
    public final int variant;

    public ContactsFragmentPermissionRequest(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 and any other value issue the same request. Passing anything but a Fragment
        // fails the cast with a ClassCastException.
        switch (this.variant) {
            case 0:
                ((Fragment) obj).requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 9);
                return Unit.INSTANCE;
            default:
                ((Fragment) obj).requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 9);
                return Unit.INSTANCE;
        }
    }
}
