/*
 * Base class for QRScannerFragment that runs dependency injection when the fragment attaches. On
 * the first attach, initContext builds and caches a context wrapper. Then generatedComponent
 * lazily creates one FragmentComponentManager, and its component is cast to
 * QRScannerFragmentInjector to inject, with the injected flag keeping this to one run. getContext
 * and onGetLayoutInflater hand out contexts wrapped around this fragment, and ViewModel creation
 * goes through Hilt's default fragment factory.
 */
package com.jalmevel.mxdiningv2.qrScanner;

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

public abstract class Hilt_QRScannerFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext and then kept; getContext returns it in place of the raw host
     * context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the cached wrapper even after the host context is gone.
     */
    public boolean contextWrapperDisabled;
    /**
     * Volatile so that the double-checked lock in generatedComponent() hands other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a later onAttach through either overload does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so two threads that both passed the first check still
                // build only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null: with the fix enabled this returns null, with it
        // disabled the old wrapper is still returned.
        if (super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final void initContext() {
        // Only the first call builds the wrapper, so the host context captured then stays fixed
        // for this instance.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists for a different activity, as
        // when an instance is reattached to a new host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            // The component must implement QRScannerFragmentInjector, or this cast throws
            // ClassCastException.
            QRScannerFragmentInjector injector = (QRScannerFragmentInjector) generatedComponent();
            QRScannerFragment fragment = (QRScannerFragment) this;
            injector.injectQRScannerFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            QRScannerFragmentInjector injector = (QRScannerFragmentInjector) generatedComponent();
            QRScannerFragment fragment = (QRScannerFragment) this;
            injector.injectQRScannerFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapped around this fragment, so views it inflates
        // see that wrapper rather than only the host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to DefaultViewModelFactories and returns the
        // factory it builds for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
