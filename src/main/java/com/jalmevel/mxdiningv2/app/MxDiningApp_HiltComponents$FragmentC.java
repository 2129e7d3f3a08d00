/*
 * Abstract fragment component type listing entry points for the login fragments and injectors for
 * the QR scanner, restaurant selector, review reply, side menu, TR config and TR home fragments.
 * In FragmentComponentImpl only the ResSelectorFragment injection sets a field.
 */
package com.jalmevel.mxdiningv2.app;

public abstract class MxDiningApp_HiltComponents$FragmentC implements com.jalmevel.mxdiningv2.login.ui.fragments.CountrySelectorEntryPoint,
        com.jalmevel.mxdiningv2.login.ui.fragments.EmailLoginEntryPoint,
        com.jalmevel.mxdiningv2.login.ui.fragments.EnterOTPEntryPoint,
        com.jalmevel.mxdiningv2.login.ui.fragments.LoginFragmentEntryPoint,
        com.jalmevel.mxdiningv2.qrScanner.QRScannerFragmentInjector,
        com.jalmevel.mxdiningv2.resselector.ui.ResSelectorFragmentInjector,
        com.jalmevel.mxdiningv2.reviews.ReviewReplyFragmentInjector,
        com.jalmevel.mxdiningv2.sidemenu.view.SideMenuFragmentInjector,
        com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragmentInjector,
        com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragmentInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
}
