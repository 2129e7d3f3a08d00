/*
 * Declares the injection call that Hilt_ResSelectorFragment makes, passing itself cast to
 * ResSelectorFragment.
 */
package com.jalmevel.mxdiningv2.resselector.ui;

public interface ResSelectorFragmentInjector {
    void inject(ResSelectorFragment resSelectorFragment);
}
