/*
 * Abstract Hilt base activity that builds its dependency component lazily and injects itself once
 * a Context is available. The constructor registers AddressFormContextListener, which calls
 * generatedComponent and injects when the Context arrives. generatedComponent uses double-checked
 * locking on componentLock, and componentManager is volatile, so a thread that skips the lock
 * still sees a fully built manager. The ViewModel factory wraps the default factory with Hilt's.
 */
package com.zomato.library.locations.address.activity;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddressFormBaseActivity extends BaseCommonsActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AddressFormBaseActivity() {
        addOnContextAvailableListener(new AddressFormContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
