/*
 * Each call to get returns the fully qualified class name of the tabbed home view model as a
 * string.
 */
package com.jalmevel.mxdiningv2.home.viewmodels;

import javax.inject.Provider;

public final class TabbedHomeActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override // Provider
    public final Object get() {
        return "com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel";
    }
}
