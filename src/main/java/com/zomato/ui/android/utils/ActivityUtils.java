package com.zomato.ui.android.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v;

import com.zomato.commons.logging.CrashlyticsHelper;

public class ActivityUtils {

    /**
     * Any exception inside is recorded and swallowed, so the caller gets no failure signal.
     */
    public static void showFragment(Fragment fragment, int containerIdRes, v fragmentManager, String tag) {

        try {
            androidx.fragment.app.a_2 fragmentTransaction =
                    new androidx.fragment.app.a_2(fragmentManager);
            fragmentTransaction.j(fragment, tag, containerIdRes);
            fragmentTransaction.n();

        } catch (Exception e) {
            CrashlyticsHelper.recordException(e);
        }

    }
}
