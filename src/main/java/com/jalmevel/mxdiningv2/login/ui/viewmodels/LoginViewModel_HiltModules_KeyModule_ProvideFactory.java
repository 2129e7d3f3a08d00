/*
 * Returns the fully qualified LoginViewModel class name as a constant string on every get() call,
 * with no state kept.
 */
package com.jalmevel.mxdiningv2.login.ui.viewmodels;

import javax.inject.Provider;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    @Override
    public final Object get() {
        return "com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel";
    }
}
