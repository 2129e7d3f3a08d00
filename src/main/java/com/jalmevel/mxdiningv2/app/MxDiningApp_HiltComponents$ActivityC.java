package com.jalmevel.mxdiningv2.app;

import com.jalmevel.mxdiningv2.home.ui.TabbedHomeEntryPoint;

/**
 * Activity-level contract. Each interface listed here adds inject or entry methods, which
 * ActivityComponentImpl must implement.
 */
public abstract class MxDiningApp_HiltComponents$ActivityC implements TabbedHomeEntryPoint,
        com.jalmevel.mxdiningv2.login.ui.activity.LoginActivityEntryPoint,
        com.zomato.appupdate.activities.AppUpdateDialogActivityInjector,
        com.zomato.library.locations.address.activity.AddressFormInjector,
        dagger.hilt.android.internal.lifecycle.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2,
        dagger.hilt.internal.a_2 {
}
