/*
 * Base activity that sets up Hilt injection for the tabbed home screen. The constructor registers
 * a listener that injects members once, and generatedComponent builds a single activity component
 * manager on first use. The default view model factory is wrapped so Hilt can supply view models.
 */
package com.jalmevel.mxdiningv2.home.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltTabbedHomeActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by TabbedHomeContextListener so that injection runs only once per instance.
     */
    public boolean injected = false;

    public HiltTabbedHomeActivity() {
        this.addOnContextAvailableListener(new TabbedHomeContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public final Object generatedComponent() {
        // The manager is checked twice so the lock is taken only while it is unset. Volatile lets
        // other threads see the finished object.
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
