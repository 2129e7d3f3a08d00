/*
 * Replaces whatever fragment sits in the given container with the new one under a tag, and sends
 * any exception from building or committing the transaction to the crash reporter.
 */
package com.zomato.ui.android.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zomato.commons.logging.CrashlyticsHelper;

public class ActivityUtils {

    public static void showFragment(Fragment fragment, int containerIdRes, FragmentManager fragmentManager, String tag) {

        try {
            // commit() only schedules the transaction, and the method returns normally even when
            // the catch below swallowed a failure.
            fragmentManager.beginTransaction().replace(containerIdRes, fragment, tag).commit();

        } catch (Exception e) {
            CrashlyticsHelper.recordException(e);
        }

    }
}
