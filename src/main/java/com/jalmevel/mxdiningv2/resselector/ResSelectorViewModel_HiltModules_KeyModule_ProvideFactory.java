/*
 * Returns the fully qualified ResSelectorViewModel class name as a constant string on every get()
 * call.
 */
package com.jalmevel.mxdiningv2.resselector;

import javax.inject.Provider;

public final class ResSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    @Override
    public final Object get() {
        return "com.jalmevel.mxdiningv2.resselector.ResSelectorViewModel";
    }
}
