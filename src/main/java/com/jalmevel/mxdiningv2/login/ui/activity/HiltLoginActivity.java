/*
 * Base login activity, generic over the OTP verification response type, that wires Hilt injection.
 * The constructor registers LoginActivityContextListener, which injects members once.
 * generatedComponent lazily builds one shared activity component manager, and the view model
 * factory is wrapped so Hilt can create view models.
 */
package com.jalmevel.mxdiningv2.login.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.loginkit.model.LoginOTPVerificationResponse;

public abstract class HiltLoginActivity<T extends LoginOTPVerificationResponse> extends com.zomato.loginkit.LoginActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by LoginActivityContextListener before injecting, so that a later context callback skips
     * injection.
     */
    public boolean injected = false;

    public HiltLoginActivity() {
        this.addOnContextAvailableListener(new LoginActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation takes the lock only while the manager is unset. The volatile
        // field lets other threads see the built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
