/*
 * Component view that Hilt_SideMenuFragment casts to and calls once to inject.
 */
package com.jalmevel.mxdiningv2.sidemenu.view;

public interface SideMenuFragmentInjector {
    void injectSideMenuFragment();
}
