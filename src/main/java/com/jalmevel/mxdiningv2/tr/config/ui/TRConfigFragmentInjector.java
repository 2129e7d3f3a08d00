/*
 * Component view that Hilt_TRConfigFragment casts to and calls once to inject.
 */
package com.jalmevel.mxdiningv2.tr.config.ui;

public interface TRConfigFragmentInjector {
    void injectTRConfigFragment();
}
