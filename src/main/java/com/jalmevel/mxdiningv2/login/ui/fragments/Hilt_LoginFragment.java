/*
 * Base for the login fragment that wires Hilt injection. Attaching wraps the host context and
 * injects members once through the generated component, which is built lazily behind
 * componentLock. getContext and the layout inflater supply contexts wrapped for this fragment, and
 * the view model factory is wrapped so Hilt can create view models. Re-attaching to a different
 * activity fails the onAttach(Activity) check.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LoginFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix at the first wrap. When true, the wrapper is still returned
     * after the base context becomes null.
     */
    public boolean contextWrapperFromFlag;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        // Builds the wrapper and reads the flag only when no wrapper exists. Later calls keep
        // both.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextWrapperFromFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so the result
        // is null.
        if (super.getContext() == null && !contextWrapperFromFlag) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A kept wrapper must point to this same activity. Otherwise checkState fails with the
        // message shown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag makes injection run once, though both onAttach overloads may run during a
        // single attach.
        if (!injected) {
            injected = true;
            LoginFragmentEntryPoint entryPoint = (LoginFragmentEntryPoint) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            entryPoint.injectMembers();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Follows the Activity overload without the same-activity check.
        initContextWrapper();
        if (!injected) {
            injected = true;
            LoginFragmentEntryPoint entryPoint = (LoginFragmentEntryPoint) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            entryPoint.injectMembers();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment, so they
        // resolve through its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation on the volatile field yields one manager even when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
