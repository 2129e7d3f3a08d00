/*
 * Gives ResSelectorFragment injection on attach plus contexts and inflaters wrapped around the
 * fragment. Whichever onAttach overload runs first builds the context wrapper. It then gets the
 * component from a lazily created FragmentComponentManager and passes this fragment to
 * ResSelectorFragmentInjector.inject, once only. The context wrapper and the component manager are
 * each created at most once per instance and reused after that.
 */
package com.jalmevel.mxdiningv2.resselector.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for ResSelectorFragment. onAttach injects through the component that generatedComponent() returns.
 */
public abstract class Hilt_ResSelectorFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Cached by initContext on the first call; getContext hands this out in place of the host
     * context.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the cached wrapper even once the fragment has no host
     * context.
     */
    public boolean contextWrapperDisabled;
    /**
     * Volatile so that the locked lazy creation in generatedComponent() publishes a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only while creating componentManager; reading an existing manager takes no
     * lock.
     */
    public final Object componentLock = new Object();
    /**
     * Flipped to true before inject runs, so repeated or overlapping attach calls inject at most
     * once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock stops a thread that lost the race from replacing a
                // manager another thread just built.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null after detach unless the context fix is disabled, in which case the stale
        // wrapper is returned below.
        if (super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // Captures the host context at first use; later host changes are not picked up because
            // the wrapper is never rebuilt.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects a second attach to a different activity by throwing IllegalStateException; a
        // first attach, with no wrapper yet, always passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((ResSelectorFragmentInjector) generatedComponent()).inject((ResSelectorFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The flag is shared with the Activity overload, so only the first of the two to run calls
        // inject.
        if (!this.injected) {
            this.injected = true;
            ((ResSelectorFragmentInjector) generatedComponent()).inject((ResSelectorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment, not the bare context of the
        // superclass inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns the factory DefaultViewModelFactories builds from this fragment and the
        // superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
