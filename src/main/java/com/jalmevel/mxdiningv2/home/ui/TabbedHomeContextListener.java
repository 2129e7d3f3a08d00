/*
 * Links the activity's context-available callback to member injection through the activity's
 * generated component, guarded by the owner's injected flag.
 */
package com.jalmevel.mxdiningv2.home.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TabbedHomeContextListener implements OnContextAvailableListener {
    public final HiltTabbedHomeActivity owner;

    public TabbedHomeContextListener(HiltTabbedHomeActivity owner) {
        this.owner = owner;
    }

    // Injects the activity once, when its context first becomes available.
    @Override // OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltTabbedHomeActivity owner = this.owner;
        if (owner.injected) {
            return;
        }
        // The flag is set before injecting, so later callbacks return at once. The casts throw
        // ClassCastException unless the component and the owner have the expected types.
        owner.injected = true;
        TabbedHomeEntryPoint entryPoint = (TabbedHomeEntryPoint) owner.generatedComponent();
        TabbedHomeActivity activity = (TabbedHomeActivity) owner;
        entryPoint.injectMembers2();
    }
}
