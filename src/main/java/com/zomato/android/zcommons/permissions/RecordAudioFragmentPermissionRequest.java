/*
 * Kotlin function that asks the given Fragment for the record-audio permission with request code 8
 * and returns Unit; the activity-based listener uses the same code.
 */
package com.zomato.android.zcommons.permissions;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordAudioFragmentPermissionRequest implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Fragment) obj).requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 8);
        return Unit.INSTANCE;
    }
}
