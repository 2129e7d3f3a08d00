/*
 * Abstract activity component type listing the entry points and injectors an activity can reach,
 * including tabbed home, login, the app-update dialog and the address form; ActivityComponentImpl
 * supplies their methods.
 */
package com.jalmevel.mxdiningv2.app;

import com.jalmevel.mxdiningv2.home.ui.TabbedHomeEntryPoint;

public abstract class MxDiningApp_HiltComponents$ActivityC implements TabbedHomeEntryPoint,
        com.jalmevel.mxdiningv2.login.ui.activity.LoginActivityEntryPoint,
        com.zomato.appupdate.activities.AppUpdateDialogActivityInjector,
        com.zomato.library.locations.address.activity.AddressFormInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
}
