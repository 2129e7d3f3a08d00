/*
 * Runs PermissionChecks.checkContactsPermission for a Fragment and stores the boolean result in
 * slot 0 of the array the caller supplied.
 */
package com.zomato.android.zcommons.permissions;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentViewPermissionCheck implements Function1 {
    public final boolean[] result;

    public ContentViewPermissionCheck(boolean[] result) {
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Fragment fragment = (Fragment) obj;
        // The view passed is the first child of the activity's android.R.id.content container. The
        // fragment must be attached, since getActivity() is dereferenced.
        boolean checked = PermissionChecks.checkContactsPermission(fragment, (ViewGroup) ((ViewGroup) fragment.getActivity().findViewById(android.R.id.content)).getChildAt(0));
        this.result[0] = checked;
        return Unit.INSTANCE;
    }
}
