/*
 * Runs member injection for the login activity when its context becomes available, using the
 * owner's generated component and its injected flag.
 */
package com.jalmevel.mxdiningv2.login.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginActivityContextListener implements OnContextAvailableListener {
    public final HiltLoginActivity owner;

    public LoginActivityContextListener(HiltLoginActivity owner) {
        this.owner = owner;
    }

    // Injects the activity once, when its context first becomes available.
    @Override // OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltLoginActivity owner = this.owner;
        if (owner.injected) {
            return;
        }
        // The flag is set first, so repeated callbacks return early. The casts throw
        // ClassCastException if the component or the owner has another type.
        owner.injected = true;
        LoginActivityEntryPoint entryPoint = (LoginActivityEntryPoint) owner.generatedComponent();
        LoginActivity activity = (LoginActivity) owner;
        entryPoint.injectMembers();
    }
}
