/*
 * Kotlin function that takes an Activity and, on API 23 or later, asks for the read-contacts
 * permission through ShazamViewUtils.requestPermissions. Both paths return Unit.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;
import android.os.Build;

import com.jalmevel.mxdiningv2.shazam.ShazamViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactsPermissionRequestAction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Activity activity = (Activity) obj;
        // Runtime permission requests exist only from API 23 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ShazamViewUtils.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"});
        }
        return Unit.INSTANCE;
    }
}
