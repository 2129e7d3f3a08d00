/*
 * Component view that Hilt_TRHomeFragment casts to and calls once to inject.
 */
package com.jalmevel.mxdiningv2.tr.home.ui;

public interface TRHomeFragmentInjector {
    void injectTRHomeFragment();
}
